package storage;

/**
 * The editor of a CachedStorage.
 */
public final class CacheEditor implements Editor {
    private final CachedStorage storage;

    public CacheEditor(CachedStorage storage) {
        this.storage = storage;
    }
}
