/*
 * Defines a contract for turning bytes into a string, with shared Base64 (standard and URL-safe),
 * hex and UTF-8 encoders.
 */
package app.codec;

import android.util.Base64;

import bytes.Hex;

import com.huawei.wisesecurity.kfs.exception.CodecException;

import java.nio.charset.StandardCharsets;

/**
 * Use this interface to encode a byte[] into a string
 */
public interface Encoder {
    String encode(byte[] data) throws CodecException;

    /**
     * NO_WRAP keeps the Base64 output on one line, with no inserted or trailing newlines.
     */
    Encoder BASE64_NO_WRAP_ENCODER = data -> Base64.encodeToString(data, Base64.NO_WRAP);

    Encoder URL_SAFE_NO_WRAP_ENCODER = data -> Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);

    Encoder CUSTOM_ENCODER = data -> {
        // A null array gives a null string rather than reaching Hex.encode.
        if (data != null) {
            return Hex.encode(data, false);
        }
        return null;

    };

    Encoder UTF_8_Encoder = data -> new String(data, StandardCharsets.UTF_8);

}
