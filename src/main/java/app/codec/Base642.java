/*
 * Builds, once when the class loads, the 64-character encoding alphabet in index order and a
 * 128-entry table that maps each character code back to its alphabet index.
 */
package app.codec;

// Standard Base64 alphabet and its reverse lookup table (-1 marks characters outside the alphabet).
public abstract class Base642 {
    public static final char[] ALPHABET = new char[64];
    public static final byte[] DECODE_TABLE;

    static {
        byte value;
        int i = 0;
        for (int i2 = 65; i2 <= 90; i2++)
            Base642.ALPHABET[i++] = (char) i2;
        for (int i2 = 97; i2 <= 122; i2++)
            Base642.ALPHABET[i++] = (char) i2;
        for (int i2 = 48; i2 <= 57; i2++)
            Base642.ALPHABET[i++] = (char) i2;

        char[] chars = Base642.ALPHABET;
        chars[i++] = '+';
        chars[i] = '/';
        byte[] bytes = DECODE_TABLE = new byte[128];

        for (i = 0; i < bytes.length; i++)
            bytes[i] = -1;

        // Every alphabet character has a code below 128, so it indexes the table directly, and
        // value stops at 63, which fits in a byte.
        for (value = 0; value < 64; value++)
            bytes[Base642.ALPHABET[value]] = value;

    }
}
