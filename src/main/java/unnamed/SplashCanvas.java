/*
 * Shows a decrypted splash image for a set time on its own thread and then hands control to the
 * main MIDlet. Building the canvas loads and decrypts the image resource and makes the canvas
 * current. start2 begins a loop that repaints about every frameDelay ms and rewrites one keys
 * entry per frame, then calls prepareRestart and resume on the MIDlet. Decryption hashes the file
 * header and a 16-byte key built from two decoded strings with SHA-1, uses the digest as an RC4
 * key, and checks a trailing SHA-1 tag before returning the payload. The hash and cipher routines
 * share instance fields, so each hash must run from sha1Init to sha1Digest before the next one
 * starts.
 */
package unnamed;

import engine.main.Main_Midlet;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class SplashCanvas extends Canvas implements Runnable {

    /**
     * Byte that decrypt requires at index 0 of every input.
     */
    private final byte magic = 2;
    /**
     * RC4 permutation; rc4I and rc4J carry the stream position between rc4Process calls until
     * initRc4Key resets them.
     */
    private final byte[] rc4State = new byte[256];
    private int rc4I;
    private int rc4J;
    /**
     * SHA-1 chaining words, used by sha1Block and written out by sha1Finish in the order D, E, A,
     * B, C.
     */
    private int digestA;
    private int digestB;
    private int digestC;
    private int digestD;
    private int digestE;
    /**
     * Counts bits, not bytes: sha1Block adds 512 per block and sha1Finish adds bufferLength << 3
     * for the tail.
     */
    private long byteCount;
    /**
     * Bytes waiting in block, from 0 to 63 between updates.
     */
    private int bufferLength;
    private byte[] block;
    private int[] schedule;

    private int frameDelay;

    /**
     * Both in milliseconds; run keeps looping while elapsed <= duration.
     */
    private long duration;
    private long elapsed;
    private Image splashImage;

    /**
     * strings[0] is decoded again to name the image resource; strings[2] and strings[1] give the
     * first and last 8 key bytes in readDecrypted.
     */
    private static String[] strings;

    public static MIDlet midlet;

    public static int keys[] = new int[20];
    static {
        keys[0] = 950853905;
        keys[1] = -1533138660;
        keys[2] = 556653589;
        keys[3] = -1106522781;
        keys[4] = -1190899824;
        keys[5] = 26441992;
        keys[6] = 1091857773;
        keys[7] = 556653589;
        keys[8] = -518940496;
        keys[9] = 950853905;
        keys[10] = -1111218166;
        keys[11] = -1229248293;
        keys[12] = 135302160;
        keys[13] = 2030571660;
        keys[14] = 950853905;
        keys[15] = -1394536040;
        keys[16] = -1295345653;
        keys[17] = -1743798844;
        keys[18] = -1154950316;
        keys[19] = 264094760;
        String[] s = new String[3];
        s[0]= decodeString("");

        System.out.println("good");
        s[1]= decodeString("");

        System.out.println("good");
        s[2]= decodeString("");

        System.out.println("good");

        strings = s;
    }

    /**
     * Next keys entry for decodeKey; it keeps rising past 20, but no entry beyond the table is
     * touched.
     */
    private int keyIndex = 0;

    /**
     * Standard RC4 key schedule. Java bytes are signed, but & 0xff keeps the same low 8 bits as
     * unsigned sums, so j stays in 0..255. An empty key throws ArithmeticException at i % len.
     */
    private final void initRc4Key(byte[] key) {
        for (int i = 0; i < rc4State.length; i++) {
            rc4State[i] = (byte) i;
        }

        for (int i = 0, j = 0, len = key.length; i < rc4State.length; i++) {
            j = (key[i % len] + j + rc4State[i]) & 0xff;
            byte t = rc4State[i];
            rc4State[i] = rc4State[j];
            rc4State[j] = t;
        }

        rc4I = 0;
        rc4J = 0;
    }

    /**
     * Working in place is sound because each output byte depends only on the input byte at the
     * same index, which is read before it is written.
     */
    private final void rc4InPlace(byte[] data, int offset, int length) {
        rc4Process(data, offset, data, offset, length);
    }

    /**
     * Each step moves i, adds s[i] to j, swaps, and XORs the input with s[(s[i]+s[j]) & 0xff].
     */
    private final void rc4Process(byte[] p, int pi, byte[] c, int ci, int length) {
        final byte[] s = rc4State;
        int i = rc4I;
        int j = rc4J;
        for (int k = 0; k < length; k++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;

            byte t = s[i];
            s[i] = s[j];
            s[j] = t;

            int t2 = (s[i] + s[j]) & 0xff;
            c[ci + k] = (byte) (p[pi + k] ^ s[t2]);
        }
        rc4I = i;
        rc4J = j;
    }

    /**
     * block and schedule are allocated fresh here because sha1Finish nulls them, so a hash begun
     * without this call fails in sha1Update.
     */
    private final void sha1Init() {
        digestD = 0x67452301;
        digestE = 0xEFCDAB89;
        digestA = 0x98BADCFE;
        digestB = 0x10325476;
        digestC = 0;
        byteCount = 0;

        bufferLength = 0;
        digestC = 0xC3D2E1F0;
        block = new byte[64];
        schedule = new int[80];
    }

    /**
     * First tops up a partly filled block, then hashes whole 64-byte blocks straight from data and
     * keeps the rest. For example, with bufferLength 7 and length 100, 57 bytes complete a block
     * and 43 are kept.
     */
    private final void sha1Update(byte[] data, int offset, int length) {
        if (bufferLength > 0) {
            int count = 64 - bufferLength;
            if (length >= count) {
                System.arraycopy(data, offset, block, bufferLength, count);
                sha1Block(block, 0);
                bufferLength = 0;
                offset += count;
                length -= count;
            }
        }
        while (length >= 64) {
            sha1Block(data, offset);
            offset += 64;
            length -= 64;
        }
        System.arraycopy(data, offset, block, bufferLength, length);
        bufferLength += length;
    }

    private final byte[] sha1Digest() {
        byte[] digest = new byte[20];
        sha1Finish(digest, 0);
        return digest;
    }

    /**
     * Pads with 0x80, zeros up to byte 56, and the 64-bit big-endian bit count. A 60-byte tail
     * puts 0x80 at 60, fills to 64 and hashes, then a second block of zeros carries the count; a
     * 20-byte tail fits in one block.
     */
    private final void sha1Finish(byte[] output, int offset) {
        // After the first call block is null, so later calls only write out the stored digest
        // again.
        if (block != null) {
            int buffered = bufferLength;
            long count = byteCount + (bufferLength << 3);
            block[buffered++] = (byte) 0x80;
            if (buffered > 56) {
                while (buffered < 64) {
                    block[buffered++] = 0;
                }
                sha1Block(block, 0);
                buffered = 0;
            }
            while (buffered < 56) {
                block[buffered++] = 0;
            }
            writeInt(block, 56, (int) (count >> 32));
            writeInt(block, 60, (int) count);
            sha1Block(block, 0);
            block = null;
            schedule = null;
        }

        writeInt(output, offset, digestD);
        writeInt(output, offset + 4, digestE);
        writeInt(output, offset + 8, digestA);
        writeInt(output, offset + 12, digestB);
        writeInt(output, offset + 16, digestC);
    }

    /**
     * Turns 16 big-endian words into 80 by a one-bit rotate of XORed earlier words, runs four
     * 20-round stages and adds the result into the chaining words. The first byte needs no mask,
     * because << 24 drops the sign-extended bits.
     */
    private final void sha1Block(byte[] data, int offset) {
        final int[] w = schedule;

        int i;
        for (i = 0; i < 16; i++) {
            w[i] = (data[offset] << 24)
                    | ((data[offset + 1] & 0x0ff) << 16)
                    | ((data[offset + 2] & 0x0ff) << 8)
                    | (data[offset + 3] & 0x0ff);
            offset += 4;
        }
        for (i = 16; i < 80; i++) {
            int t = w[i - 3] ^ w[i - 8] ^ w[i - 14] ^ w[i - 16];
            w[i] = (t << 1) | (t >>> 31);
        }


        int A = digestD;
        int B = digestE;
        int C = digestA;
        int D = digestB;
        int E = digestC;

        for (i = 0; i < 20; i++) {
            int r = ((A << 5) | (A >>> 27)) + ((B & C) | (~B & D)) + E + w[i] + 0x5a827999;
            E = D;
            D = C;
            C = (B << 30) | (B >>> 2);
            B = A;
            A = r;
        }
        for (i = 20; i < 40; i++) {
            int r = ((A << 5) | (A >>> 27)) + (B ^ C ^ D) + E + w[i] + 0x6eD9eba1;
            E = D;
            D = C;
            C = (B << 30) | (B >>> 2);
            B = A;
            A = r;
        }
        for (i = 40; i < 60; i++) {
            int r = ((A << 5) | (A >>> 27)) + ((B & C) | (B & D) | (C & D)) + E + w[i] + 0x8f1bbcdc;
            E = D;
            D = C;
            C = (B << 30) | (B >>> 2);
            B = A;
            A = r;
        }
        for (i = 60; i < 80; i++) {
            int r = ((A << 5) | (A >>> 27)) + (B ^ C ^ D) + E + w[i] + 0xca62c1d6;
            E = D;
            D = C;
            C = (B << 30) | (B >>> 2);
            B = A;
            A = r;
        }

        digestD += A;
        digestE += B;
        digestA += C;
        digestB += D;
        digestC += E;

        byteCount += 64 << 3;
    }

    private static void writeInt(byte[] buffer, int offset, int value) {
        buffer[offset] = (byte) (value >>> 24);
        buffer[offset + 1] = (byte) (value >>> 16);
        buffer[offset + 2] = (byte) (value >>> 8);
        buffer[offset + 3] = (byte) value;
    }

    public SplashCanvas() {
    }

    /**
     * midlet is set before loadSplash because its failure path calls notifyDestroyed. The thread
     * is not started here; start2 does that.
     */
    public SplashCanvas(MIDlet midletApp) {
        frameDelay = 50;
        duration = 2000;
        elapsed = 0;
        midlet = midletApp;
        loadSplash();
        setFullScreenMode(true);
        Display.getDisplay(midlet).setCurrent(this);
    }

    public static Displayable getOtherDisplayable() {
        // Returns the current displayable, or null when there is none or it is a SplashCanvas.
        return Display.getDisplay(midlet).getCurrent() == null ? null : (Display.getDisplay(midlet).getCurrent() instanceof SplashCanvas ? null : Display.getDisplay(midlet).getCurrent());
    }

    public final void start2() {
        new Thread(this).start();
    }

    public final void run() {
        while (elapsed <= duration) {
            // While hidden the loop tries again at once and elapsed is unchanged, so hidden time
            // does not count toward duration.
            if (!isShown()) {
                continue;
            }
            long dT = System.currentTimeMillis();
            decodeKey();
            repaint();
            serviceRepaints();
            // A fast frame adds only its sleep time and a slow frame adds frameDelay. With a 12 ms
            // frame elapsed grows by 38; with a 70 ms frame, by 50. At 0 ms frames the loop runs
            // 41 times before passing 2000.
            int delta = (int) (System.currentTimeMillis() - dT);
            if (delta < frameDelay) {
                try {
                    Thread.sleep(frameDelay - delta);
                } catch (Exception e) {

                }
                elapsed += frameDelay - delta;
            } else {
                elapsed += frameDelay;
            }
        }
        onStop();
        try {
            // Any exception from the handover is ignored; the thread ends either way.
            launchGame();
        } catch (Exception e) {
        }
    }

    private final void onStop() {

    }

    private final void loadSplash() {
        try {
            // Any failure, including a null array from readDecrypted, prints the trace and asks
            // the MIDlet to be destroyed, leaving splashImage null.
            byte[] imageBytes = readDecrypted(decodeString("").getClass().getResourceAsStream(decodeString(strings[0])));
            splashImage = Image.createImage(imageBytes, 0, imageBytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            midlet.notifyDestroyed();
        }
    }

    public final byte[] readDecrypted(InputStream in) {
        byte[] buffer = new byte[1024];
        int n = -1;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Reads until read returns 0 or -1.
            for (; (n = in.read(buffer)) > 0; ) {
                baos.write(buffer, 0, n);
            }
            byte[] key = new byte[16];
            // Throws if a decoded string has fewer than 8 bytes in the default encoding; the catch
            // below then returns null, as it does for any failure in decrypt.
            System.arraycopy(decodeString(strings[2]).getBytes(), 0, key, 0, 8);
            System.arraycopy(decodeString(strings[1]).getBytes(), 0, key, 8, 8);
            return decrypt(key, baos.toByteArray());
        } catch (Exception e) {
            return null;
        }
    }

    // Decodes one table entry per frame, treating it as a single character.
    private final void decodeKey() {
        // The char cast keeps the entry's low 16 bits and charAt(0) returns 0..65535, so each of
        // the 20 entries is rewritten once and ends up non-negative.
        if (keyIndex < 20) {
            keys[keyIndex] = decodeString("" + (char) keys[keyIndex]).charAt(0);
        }
        keyIndex++;
    }

    public final void launchGame() throws Exception {
        ((Main_Midlet) midlet).prepareRestart();
        ((Main_Midlet) midlet).resume();
    }

    protected final void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0xFFFFFF);
        if (splashImage != null) {
            g.drawImage(splashImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    // Derives an RC4 key from the header and key via SHA-1, decrypts, then checks the trailing SHA-1 tag.
    private final byte[] decrypt(byte[] key, byte[] data) {
        // Layout: byte 0 is the marker, bytes 1-7 the header, then ciphertext. Once decrypted, it
        // holds a 4-byte length, a 4-byte 0xFFFFFFFF check word, the payload and a 20-byte tag. 36
        // = 8 + 8 + 20, an empty payload.
        int length = data.length;
        if (length < 36 || data[0] != magic) {
            throw new IllegalArgumentException();
        }
        sha1Init();
        sha1Update(data, 1, 7);
        sha1Update(key, 0, key.length);
        initRc4Key(sha1Digest());
        byte[] decrypted = new byte[length - 8];
        rc4Process(data, 8, decrypted, 0, length - 8);
        sha1Init();
        sha1Update(data, 0, 8);
        // The tag starts at decrypted[length-28] (length-8 bytes minus 20), and the hash covers
        // the 8 header bytes and everything in decrypted before the tag.
        sha1Update(decrypted, 0, length - 28);
        byte[] digest = sha1Digest();
        for (int i = 0; i < digest.length; i++) {
            if (digest[i] != decrypted[(length - 28) + i]) {
                throw new IllegalArgumentException();
            }
        }
        int plainLength = readInt(decrypted, 0);
        int random = readInt(decrypted, 4);
        if (random != 0xFFFFFFFF) {
            throw new IllegalArgumentException();
        }
        // The buffer is plainLength long while length-36 bytes are copied. If plainLength is
        // smaller, arraycopy throws; if larger, trailing zeros are left. A 100-byte input copies
        // 64 bytes.
        byte[] shrinked = new byte[plainLength];
        System.arraycopy(decrypted, 8, shrinked, 0, length - 36);
        return shrinked;
    }

    /**
     * Big-endian read; each byte is masked so it adds its unsigned value.
     */
    private static int readInt(byte[] buf, int offset) {
        return ((buf[offset] & 0xFF) << 24)
                | ((buf[offset + 1] & 0xFF) << 16)
                | ((buf[offset + 2] & 0xFF) << 8)
                | ((buf[offset + 3] & 0xFF));
    }

    /**
     * Each char has 1 subtracted and is then XORed with its position, counted in a char that wraps
     * at 65536. For example "BC" gives 'A' (66-1=65, ^0) and 'C' (67-1=66, ^1=67). Empty input
     * returns an empty string.
     */
    public static String decodeString(String input) {
        char[] chars = new char[input.length()];
        input.getChars(0, input.length(), chars, 0);
        char i = 0;
        for (int j = 0; j < chars.length; j++) {
            chars[j] = (char) ((chars[j] - 1) ^ i++);
        }
        return new String(chars);
    }
}
