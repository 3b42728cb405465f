/*
 * Bundles a cipher algorithm, a key and an algorithm parameter spec, and turns them into encryptor
 * and decryptor objects. The nested Builder collects the three values. Its setIv derives the
 * parameter spec from the algorithm already set, so setAlgorithm must come before setIv, and a
 * later setAlgorithm leaves the old spec in place. build refuses to produce a config until both a
 * key and a spec exist.
 */
package app.crypto;

import android.os.Build;

import com.huawei.wisesecurity.kfs.exception.CryptoException;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;

import bytes.ByteArrayUtils;
import cipher.CipherAlgorithm;
import cipher.CipherParams;
import cipher.Decryptor;
import cipher.DecryptorImpl;
import cipher.Encryptor;
import cipher.EncryptorImpl;

public class CipherConfig {
  public final CipherAlgorithm algorithm;
  public final Key key;
  public final AlgorithmParameterSpec parameterSpec;

  private CipherConfig(
      CipherAlgorithm algorithm, Key key, AlgorithmParameterSpec parameterSpec) {
    this.algorithm = algorithm;
    this.key = key;
    this.parameterSpec = parameterSpec;
  }

  /**
   * Each call wraps a fresh CipherParams that carries only the algorithm, while the key and
   * parameter spec go to the EncryptorImpl constructor directly; createDecryptor does the same for
   * decryption.
   */
  public Encryptor createEncryptor() throws CryptoException {
    final CipherParams params = new CipherParams();
    params.setAlgorithm(this.algorithm);
    return new EncryptorImpl(key, params, parameterSpec);
  }

  public Decryptor createDecryptor() throws CryptoException {
    final CipherParams params = new CipherParams();
    params.setAlgorithm(this.algorithm);
    return new DecryptorImpl(key, params, parameterSpec);
  }

  public static class Builder {
    public Key key;
    public AlgorithmParameterSpec parameterSpec;
    public CipherAlgorithm algorithm = CipherAlgorithm.fromName("AES");

    public Builder() {
    }

    public Builder setAlgorithm(CipherAlgorithm algorithm) {
      this.algorithm = algorithm;
      return this;
    }

    /**
     * Only ordinals 1 and 2 are accepted. Any other ordinal throws and leaves an earlier spec
     * unchanged. Ordinal 1 gets an IvParameterSpec over a copy of iv.
     */
    public Builder setIv(byte[] iv)
        throws CryptoException {
      // The parameter spec depends on the algorithm's position in CipherAlgorithm.
      switch (algorithm.ordinal()) {
        case 1:
          parameterSpec = new IvParameterSpec(
              ByteArrayUtils.copyOf(iv));
          break;

        case 2:
          // Below API level 21 a plain IvParameterSpec over the whole array is used. From 21 on, a
          // GCMParameterSpec with a 128-bit authentication tag is built over a copy of iv.
          parameterSpec = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ?
              new IvParameterSpec(iv, 0, iv.length) :
              new GCMParameterSpec(128, ByteArrayUtils.copyOf(iv));
          break;

        default:
          throw new CryptoException("unsupported cipher alg");
      }
      return this;
    }

    public Builder setKey(Key key) {
      this.key = key;
      return this;
    }

    /**
     * Fails unless setKey received a non-null key and setIv succeeded at least once.
     */
    public CipherConfig build() throws CryptoException {
      if(key != null && parameterSpec != null) {
        return new CipherConfig(algorithm, key, parameterSpec);
      } else {
        throw new CryptoException("key | parameterSpec cannot be null");
      }
    }
  }
}
