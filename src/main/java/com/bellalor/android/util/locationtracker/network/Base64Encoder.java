/*
 * Converts a byte array into standard Base64 text with '=' padding, turning every three input
 * bytes into four characters drawn from a 65-character table.
 */
package com.bellalor.android.util.locationtracker.network;

public final class Base64Encoder {

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";

    public static String encode(byte[] data) {
        int length = data.length;
        // The output holds four characters per started 3-byte group: 5 bytes give (5 + 2) / 3 = 2
        // groups, so 8 characters.
        char[] out = new char[4 * ((length + 2) / 3)];
        int outIndex = 0;
        for (int index = 0; index < length; index += 3) {
            // Packs up to three bytes big-endian into a 24-bit value; masking with 0xFF keeps
            // negative bytes from sign-extending into the higher bits.
            int value = (0xFF & data[index]) << 8;
            boolean hasSecond = false;
            if (index + 1 < length) {
                value |= 0xFF & data[index + 1];
                hasSecond = true;
            }
            value <<= 8;
            boolean hasThird = false;
            if (index + 2 < length) {
                value |= 0xFF & data[index + 2];
                hasThird = true;
            }
            // Index 64 is the '=' padding character
            out[outIndex + 3] = ALPHABET.charAt(hasThird ? value & 0x3F : 64);
            value >>= 6;
            out[outIndex + 2] = ALPHABET.charAt(hasSecond ? value & 0x3F : 64);
            value >>= 6;
            // The first two characters always come from real input bits, so only the last two can
            // be padding.
            out[outIndex + 1] = ALPHABET.charAt(value & 0x3F);
            out[outIndex] = ALPHABET.charAt(value >> 6 & 0x3F);
            outIndex += 4;
        }
        return new String(out);
    }
}
