package storage;

/**
 * libverify's key-value store, written from its caller HuaweiCoreService (the cached advertising
 * id): getValue reads a value (null when absent); putValue sets one and returns the store, and
 * commit saves what was put.
 */
public interface KeyValueStorage {

    String getValue(String key);

    KeyValueStorage putValue(String key, String value);

    void commit();
}
