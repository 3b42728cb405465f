package storage;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executor;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * The feature manager's key-value repository. Values sit under a storage name, apart for user and
 * app values, next to meta values (the hash and version of the stored set). CachedStorage reads
 * it for one name; SqliteStorage keeps it on disk.
 */
public interface Storage {

    /** The stored value, or null when there is none. */
    String getValue(boolean userValues, String key, String storageName);

    /** Every (key, value) pair stored under the name. */
    List<Pair<String, String>> getAllValues(boolean userValues, String storageName);

    void putValue(boolean userValues, String key, String value, String storageName);

    /** Removes the key from both the user and the app values. */
    void removeValue(String key, String storageName);

    void removeValueAsync(boolean userValues, String key, String storageName);

    /** The meta value, or null when there is none. */
    String getMetaValue(String key, String storageName);

    void putMetaValue(String key, String value, String storageName);

    /** The on-disk repository; writes run on the executor the provider gives on first write. */
    static Storage create(Context context, Function0<? extends Executor> writeExecutorProvider) {
        return new SqliteStorage(context, writeExecutorProvider);
    }
}
