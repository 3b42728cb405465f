/*
 * Converts encrypted payloads to and from strings with Android's Base64 using default flags. An
 * EncryptedData is written as its two Base64 parts joined by a pipe, and parseEncrypted splits
 * them apart again. The other public methods wrap plain Base64 encoding and decoding of byte
 * arrays.
 */
package encrypted.prefs;

import kotlin.jvm.internal.Intrinsics;
import android.util.Base64;

import com.vk.core.preference.crypto.EncryptionManager;

import java.util.List;

public final class EncryptedDataCodec {
    // Stored as "<data>|<init vector>", both parts in Base64
    public static final EncryptionManager.EncryptedData parseEncrypted(String value) {
        // The split is on every pipe with no limit. Base64 output never contains a pipe, so a
        // well-formed value yields exactly two parts, and a missing or extra separator gives some
        // other count and is rejected.
        List parts = kotlin.text.StringsKt.split(value, new String[]{"|"}, false, 0);
        if (parts.size() == 2) {
            return new EncryptionManager.EncryptedData(base64ToBytes((String) parts.get(0)), base64ToBytes((String) parts.get(1)));
        }
        throw new IllegalArgumentException("Invalid encrypted data format");
    }

    public static final byte[] fromBase64(String value) {
        return base64ToBytes(value);
    }

    public static final String toStorageString(EncryptionManager.EncryptedData encryptedData) {
        return joinEncrypted(encryptedData);
    }

    public static final String toBase64(byte[] bytes) {
        return encodeBase64(bytes);
    }

    private static final String joinEncrypted(EncryptionManager.EncryptedData encryptedData) {
        return encodeBase64(encryptedData.getData()) + '|' + encodeBase64(encryptedData.getInitVector());
    }

    private static final String encodeBase64(byte[] bytes) {
        // Flag 0 is Base64.DEFAULT, the same flag that base64ToBytes uses for decoding.
        String encodeToString = Base64.encodeToString(bytes, 0);
        Intrinsics.checkNotNullExpressionValue(encodeToString, "encodeToString(this, Base64.DEFAULT)");
        return encodeToString;
    }

    private static final byte[] base64ToBytes(String value) {
        byte[] decode = Base64.decode(value, 0);
        Intrinsics.checkNotNullExpressionValue(decode, "decode(this, Base64.DEFAULT)");
        return decode;
    }
}
