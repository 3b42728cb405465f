/*
 * Holds one AES-256 GCM key in the Android Keystore under a fixed alias and hands out ciphers
 * bound to it. Both cipher factories fetch the key, generating it on first use, then initialize a
 * fresh Cipher; transformString and transformBytes only run doFinal on whichever cipher the caller
 * passes. The key is created with user authentication required, so its ciphers only work after the
 * user authenticates. Decryption needs the IV that the encrypt cipher produced.
 */
package app.checkout.token

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.annotation.RequiresApi
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

private const val ALIAS = "secret"
private const val TRANSFORMATION = "AES/GCM/NoPadding"

class KeystoreCipher : biometric.auth.CipherTransform {

    /**
     * The string is turned into bytes with the platform default charset; with an encrypt cipher
     * the result carries the 128-bit GCM tag at its end.
     */
    override fun transformString(data: String, cipher: Cipher): ByteArray {
        return cipher.doFinal(data.toByteArray())
    }

    override fun transformBytes(encrypted: ByteArray, cipher: Cipher): ByteArray {
        return cipher.doFinal(encrypted)
    }

    @RequiresApi(23)
    fun createDecryptCipher(initializationVector: ByteArray): Cipher {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // Tag length 128 bits must match encryption, and the IV must be the one the encrypt cipher
        // generated, or doFinal fails authentication.
        cipher.init(
            Cipher.DECRYPT_MODE,
            getOrCreateSecretKey(ALIAS),
            GCMParameterSpec(128, initializationVector)
        )
        return cipher
    }

    @RequiresApi(23)
    fun createEncryptCipher(): Cipher {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // No IV is passed, so the provider generates a fresh random one; read cipher.iv afterwards
        // and store it for decryption.
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey(ALIAS))
        return cipher
    }

    @RequiresApi(23)
    private fun getOrCreateSecretKey(keyName: String): SecretKey {
        // If Secretkey was previously created for that keyName, then grab and return it.
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        // Reusing an existing key means every instance shares the same key.
        keyStore.getKey(keyName, null)?.let { return it as SecretKey }

        // if you reach here, then a new SecretKey must be generated for that keyName
        val paramsBuilder = KeyGenParameterSpec.Builder(
            keyName, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
        paramsBuilder.apply {
            setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            setKeySize(256)
            // The key cannot be used until the user authenticates.
            setUserAuthenticationRequired(true)
        }

        val keyGenParams = paramsBuilder.build()
        val keyGenerator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
        )
        keyGenerator.init(keyGenParams)
        return keyGenerator.generateKey()
    }

}
