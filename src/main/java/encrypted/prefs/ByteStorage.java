/*
 * A store of byte arrays by string key: getBytes reads a value and putBytes writes one.
 */
package encrypted.prefs;

public interface ByteStorage {
    byte[] getBytes(String key);

    void putBytes(String key, byte[] value);
}
