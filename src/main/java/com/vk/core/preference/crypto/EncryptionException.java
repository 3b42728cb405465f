package com.vk.core.preference.crypto;

/**
 * Data could not be encrypted or decrypted by an EncryptionManager.
 */
public class EncryptionException extends Exception {
    public EncryptionException(String message) {
        super(message);
    }

    public EncryptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
