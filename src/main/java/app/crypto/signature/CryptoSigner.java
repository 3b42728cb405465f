/*
 * Declares a signer that takes content as a string or bytes and returns signature bytes.
 */
package app.crypto.signature;

import com.huawei.wisesecurity.kfs.exception.CryptoException;

public interface CryptoSigner {

    /**
     * Returns a CryptoSigner, so calls can be chained as from(content).sign().
     */
    CryptoSigner from(String content) throws CryptoException;

    CryptoSigner from(byte[] content) throws CryptoException;

    byte[] sign() throws CryptoException;

}
