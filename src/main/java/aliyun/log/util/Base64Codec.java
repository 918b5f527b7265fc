/*
 * Encodes bytes into Base64 characters using the standard alphabet with '=' padding. The static
 * block fills decodeTable so that each alphabet character maps to its 6-bit value and every other
 * byte value maps to -1.
 */
package aliyun.log.util;

public class Base64Codec {
    private static char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
    private static byte[] decodeTable = new byte[256];
    static {
        // -1 marks characters outside the alphabet; '=' also keeps -1.
        for (int i = 0; i < 256; i++) decodeTable[i] = -1;
        for (int i = 'A'; i <= 'Z'; i++) decodeTable[i] = (byte) (i - 'A');
        for (int i = 'a'; i <= 'z'; i++) decodeTable[i] = (byte) (i + 26 - 'a');
        for (int i = '0'; i <= '9'; i++) decodeTable[i] = (byte) (i + 52 - '0');
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
    }
    public static char[] encode(byte[] buf) {
        // Each started group of three bytes becomes four characters: 4 bytes give (4+2)/3*4 = 8
        // chars, and empty input gives an empty array.
        char[] res = new char[(buf.length + 2) / 3 * 4];
        for (int i = 0, j = 0; i < buf.length; i += 3, j += 4) {
            // The group is packed into a 24-bit int with missing bytes left as zero, then read out
            // six bits at a time from the lowest end. For one byte 0x4D, b is 0x4D0000, which
            // gives "TQ==".
            int b = (buf[i] & 0xFF) << 8;
            boolean hasSecondByte = false;
            boolean hasThirdByte = false;
            if (i + 1 < buf.length) {
                b |= (buf[i + 1] & 0xFF);
                hasSecondByte = true;
            }
            b <<= 8;
            if (i + 2 < buf.length) {
                b |= (buf[i + 2] & 0xFF);
                hasThirdByte = true;
            }
            // index 64 is the '=' padding character for a short final group
            res[j + 3] = alphabet[hasThirdByte ? (b & 0x3F) : 64];
            b >>= 6;
            res[j + 2] = alphabet[hasSecondByte ? (b & 0x3F) : 64];
            b >>= 6;
            res[j + 1] = alphabet[b & 0x3F];
            b >>= 6;
            res[j + 0] = alphabet[b & 0x3F];
        }
        return res;
    }

}
