/*
 * Holds a signature type together with the signed data and signature bytes; type starts as
 * UNKNOWN.
 */
package app.crypto.signature;

import bytes.ByteArrayUtils;

public class SignatureInfo {

    public SignatureType type = SignatureType.UNKNOWN;
    /**
     * The fields are public, so code that writes them directly skips the ByteArrayUtils.copyOf
     * call the setters make.
     */
    public byte[] data;
    public byte[] signature;

    public SignatureType getType() {
        return type;
    }

    public byte[] getData() {
        return ByteArrayUtils.copyOf(data);
    }

    public byte[] getSignature() {
        return ByteArrayUtils.copyOf(signature);
    }

    public void setType(SignatureType type) {
        this.type = type;
    }

    public void setData(byte[] data) {
        this.data = ByteArrayUtils.copyOf(data);
    }

    public void setSignature(byte[] signature) {
        this.signature = ByteArrayUtils.copyOf(signature);
    }

}
