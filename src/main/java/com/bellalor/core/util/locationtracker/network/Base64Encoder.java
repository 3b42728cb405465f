package com.bellalor.core.util.locationtracker.network;

/**
 * Base64 encoder.<br>
 * Output is padded with '='.<br>
 * Function is thread-safe.
 */
public final class Base64Encoder {

    private static final byte[] ALPHABET_BYTES = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".getBytes();
    /**
     * Encode bytes in Base64 encoding.<br>
     * Output is padded with '='.
     * 
     * @param src
     *            bytes array to encode
     * @return Base64 string
     */
    public static String encode(byte[] src) {
        int srcLen = src.length;
        // Four output chars per started group of three input bytes, e.g. 5 bytes give 8 chars and
        // an empty array gives an empty string.
        char[] ret = new char[(srcLen + 2) / 3 * 4];
        for (int src_ind = 0, dst_ind = 0; src_ind < srcLen; src_ind += 3, dst_ind += 4) {
            // Up to three bytes are packed into one 24-bit value; the 0xff mask keeps negative
            // bytes from sign-extending into the higher bits.
            int i = (src[src_ind] & 0xff) << 8;
            boolean b1 = false;
            boolean b2 = false;
            if (src_ind + 1 < srcLen) {
                i |= src[src_ind + 1] & 0xff;
                b1 = true;
            }
            i <<= 8;
            if (src_ind + 2 < srcLen) {
                i |= src[src_ind + 2] & 0xff;
                b2 = true;
            }
            // Chars are filled from last to first, taking 6 bits each time; a missing second or
            // third byte gives '=' (index 64).
            ret[dst_ind + 3] = (char) (b2 ? ALPHABET_BYTES[(i & 0x3f)]: ALPHABET_BYTES[64]);
            i >>= 6;
            ret[dst_ind + 2] = (char) (b1 ? ALPHABET_BYTES[ (i & 0x3f)]: ALPHABET_BYTES[64]);
            i >>= 6;
            ret[dst_ind + 1] = (char) ALPHABET_BYTES[i & 0x3f];
            i >>= 6;
            ret[dst_ind] = (char) ALPHABET_BYTES[i & 0x3f];
        } //for( int src_ind...
        return new String(ret);
    }

}
