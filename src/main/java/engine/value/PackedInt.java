/*
 * Treats a Counter's int as bytes 0 to 2, from low to high. Example: 0x123456 reads byte0 as 0x56,
 * byte1 as 0x34 and byte2 as 0x12.
 */
package engine.value;

public class PackedInt extends Counter {

    public int getByte0() {
        return getValue() >> 0 & 0xff;
    }

    public int getByte1() {
        return getValue() >> 8 & 0xff;
    }

    public int getByte2() {
        return getValue() >> 16 & 0xff;
    }

    public PackedInt(int i) {
        super(i);
    }

    public PackedInt() {
    }

    public void setByte1(int i) {
        // Masks the value to 8 bits and ORs it into place, so bits already set stay set: 0x0100
        // with setByte1(2) gives 0x0300.
        setValue(getValue() | (i & 0xff) << 8);
    }

    public void setByte0(int i) {
        setValue(getValue() | (i & 0xff) << 0);
    }

    public void setByte2(int i) {
        setValue(getValue() | (i & 0xff) << 16);
    }
}
