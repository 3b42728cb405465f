/*
 * Caches one named storage in memory over a lazily obtained Storage. User and app values live in
 * two concurrent maps that are filled on first read, on readForEach and on put, and writes also go
 * to the backing store. Two metadata numbers, read through lastModified and size, are loaded once
 * and then served from fields; their setters write to the store and then update the field.
 * readForEach loads both metadata values before it iterates.
 */
package storage

import java.util.concurrent.ConcurrentHashMap

class CachedStorage(
    private val name: String,
    private val repositoryProvider: Lazy<Storage>,
) : storage2.Storage {

    private val userCache = ConcurrentHashMap<String, String>()
    private val appCache = ConcurrentHashMap<String, String>()

    private val editor = CacheEditor(this)

    private val repository: Storage
        get() = repositoryProvider.value

    /**
     * getOrPut is inline, so the return null exits this method: a key that is missing from the
     * store is not cached and is queried again on the next read.
     */
    private fun getCachedValue(userValues: Boolean, key: String): String? {
        val cache = if (userValues) userCache else appCache
        return cache.getOrPut(key) {
            repository.getValue(userValues, key, name) ?: return null
        }
    }

    /**
     * MIN_VALUE marks a field that has not been loaded yet. A missing meta entry loads as 0, so
     * the store is read only once.
     */
    private var hash: Long = Long.MIN_VALUE
    private var version: Int = Int.MIN_VALUE

    @Synchronized
    override fun lastModified(): Long {
        if (hash == Long.MIN_VALUE) {
            hash = repository.getMetaValue(META_HASH, name)?.toLong() ?: 0
        }
        return hash
    }

    @Synchronized
    override fun setLastModified(newHash: Long) {
        repository.putMetaValue(META_HASH, newHash.toString(), name)
        hash = newHash
    }

    @Synchronized
    override fun size(): Int {
        if (version == Int.MIN_VALUE) {
            version = repository.getMetaValue(META_VERSION, name)?.toInt() ?: 0
        }
        return version
    }

    @Synchronized
    override fun setVersion(newVersion: Int) {
        repository.putMetaValue(META_VERSION, newVersion.toString(), name)
        version = newVersion
    }

    override fun getEditor(): CacheEditor {
        return editor
    }

    override fun readForEach(userValues: Boolean, action: (storage2.Storage.StorageEntry) -> Unit) {
        lastModified()
        size()
        repository.getAllValues(userValues, name).forEach { entry ->
            val key = entry.first
            val value = entry.second
            if (userValues) {
                userCache[key] = value
            } else {
                appCache[key] = value
            }
            action(storage2.Storage.StorageEntry(key, value))
        }
    }

    override fun put(key: String, data: String, userValues: Boolean) {
        if (userValues) {
            userCache[key] = data
        } else {
            appCache[key] = data
        }
        repository.putValue(userValues, key, data, name)
    }

    /**
     * Drops the key from both caches and both value tables. remove touches only one of each.
     */
    override fun delete(key: String) {
        userCache.remove(key)
        appCache.remove(key)
        repository.removeValue(key, name)
    }

    override fun remove(key: String, userValues: Boolean) {
        val cache = if (userValues) userCache else appCache
        cache.remove(key)
        repository.removeValueAsync(userValues, key, name)
    }

    override fun contains(key: String, userValues: Boolean): Boolean {
        return getCachedValue(userValues, key) != null
    }

    /**
     * A missing key reads as an empty string; use contains to tell an absent key from an empty
     * value.
     */
    override fun get(key: String, userValues: Boolean): String {
        return getCachedValue(userValues, key).orEmpty()
    }

    private companion object {
        private const val META_HASH = "hash"
        private const val META_VERSION = "version"
    }
}
