/*
 * Declares the key callbacks a screen receives. It also holds negative codes for the soft keys and
 * fire, and single-bit FLAG constants that can be ORed into a mask.
 */
package engine.screen2;

public interface KeyListener extends Screen {

    int KEY_SOFT_LEFT = -6;

    int KEY_SOFT_RIGHT = -7;

    int KEY_FIRE = -8;

    int FLAG_4096 = 0x1000;
    int FLAG_8192 = 0x2000;
    int FLAG_16384 = 0x4000;
    int FLAG_32768 = 0x8000;

    /**
     * FLAG_0 is zero, so it sets no bit; every other FLAG has exactly one bit, from 2^0 to 2^19.
     */
    int FLAG_0 = 0;

    int FLAG_1 = 0x1;

    int FLAG_2 = 0x2;

    int FLAG_4 = 0x4;

    int FLAG_8 = 0x8;

    int FLAG_16 = 0x10;

    int FLAG_32 = 0x20;

    int FLAG_64 = 0x40;

    int FLAG_128 = 0x80;

    int FLAG_256 = 0x100;

    int FLAG_512 = 0x200;

    int FLAG_1024 = 0x400;

    int FLAG_2048 = 0x800;

    int FLAG_65536 = 0x10000;

    int FLAG_131072 = 0x20000;

    int FLAG_262144 = 0x40000;

    int FLAG_524288 = 0x80000;

    void keyPressed(int i);

    void keyReleased(int i);

    void keyRepeated(int i);
}
