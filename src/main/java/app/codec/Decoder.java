/*
 * Defines a contract for turning a string into bytes, with three shared decoders. The two Base64
 * decoders catch any exception thrown while decoding and rethrow it as a CodecException that keeps
 * the original message; the hex decoder calls Hex.decode directly.
 */
package app.codec;

import android.util.Base64;

import bytes.Hex;

import com.huawei.wisesecurity.kfs.exception.CodecException;

import java.nio.charset.StandardCharsets;

/**
 * Use this interface to decode a string into a byte[]
 */
public interface Decoder {
    byte[] decode(String data) throws CodecException;

    Decoder BASE64_DECODER = data -> {
        try {
            return Base64.decode(data, Base64.DEFAULT);
        } catch (Exception e) {
            throw new CodecException("Base64 decode fail : " + e.getMessage());
        }
    };

    /**
     * Android's Base64.URL_SAFE flag reads the URL-safe alphabet, which uses '-' and '_' where the
     * default alphabet uses '+' and '/'.
     */
    Decoder URL_SAFE_DECODER = data -> {
        try {
            return Base64.decode(data, Base64.URL_SAFE);
        } catch (Exception e) {
            throw new CodecException("Base64 decode fail : " + e.getMessage());
        }
    };

    Decoder CUSTOM_DECODER = Hex::decode;

    static boolean initialize() {
        // Builds a UTF-8 decoder that is not kept
        Decoder utf8Decoder = data -> data.getBytes(StandardCharsets.UTF_8);
        return true;
    }

    boolean initialized = initialize();

}
