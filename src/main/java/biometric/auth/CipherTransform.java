/*
 * Declares a way to turn a byte array or a string into bytes with a caller-supplied Cipher; both
 * methods may throw the Cipher's padding and block-size exceptions.
 */
package biometric.auth;

import androidx.annotation.NonNull;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public interface CipherTransform {
	@NonNull
	byte[] transformBytes(@NonNull byte[] bytes, @NonNull Cipher cipher) throws BadPaddingException, IllegalBlockSizeException;

	@NonNull
	byte[] transformString(@NonNull String string, @NonNull Cipher cipher) throws BadPaddingException, IllegalBlockSizeException;
}
