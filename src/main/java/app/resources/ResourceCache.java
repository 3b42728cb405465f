/*
 * Keeps up to ten values keyed by integer id, evicting the least recently used; a missing id
 * returns null.
 */
package app.resources;

import android.util.LruCache;

public final class ResourceCache<T> {
    private final LruCache<Integer, T> cache = new LruCache<>(10);

    public final T getItem(int id) {
        return this.cache.get(id);
    }

    public final void putItem(int id, T value) {
        this.cache.put(id, value);
    }
}
