/*
 * Declares a string key-value store with an Editor, per-key reads and writes, last-modified and
 * version setters, and an iteration that passes each pair to a consumer as a StorageEntry.
 * Companion gives access to one shared no-op Storage for code that needs an instance but nothing
 * kept. StorageDefaults carries static forms of contains, remove and readForEach that fill in
 * forceUpdate as false when the caller omits it. StorageEntry is the immutable key and value pair
 * with value-based equality.
 */
package storage2;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import storage.Editor;
import storage.EmptyEditor;

import kotlin.jvm.internal.Intrinsics;

public interface Storage {

    /**
     * Companion is the single EmptyStorageHolder, so Storage.Companion.getEmpty() reaches the
     * shared empty store.
     */
    EmptyStorageHolder Companion = EmptyStorageHolder.INSTANCE;

    final class EmptyStorageHolder {

        static final EmptyStorageHolder INSTANCE = new EmptyStorageHolder();
        /**
         * Every write is discarded, get returns an empty string for any key, contains is false,
         * and size and lastModified are 0. A null key or value still throws at the null checks.
         */
        private static final Storage EMPTY = new Storage() {
            // The editor is built once around this very store, so getEditor returns the same
            // object on every call.
            private final Editor editor = new EmptyEditor(this);

            @Override
            public void put(String key, String value, boolean flush) {
                Intrinsics.checkNotNullParameter(key, "key");
                Intrinsics.checkNotNullParameter(value, "data");
            }

            @Override
            public Editor getEditor() {
                return editor;
            }

            @Override
            public void remove(String key, boolean flush) {
                Intrinsics.checkNotNullParameter(key, "key");
            }

            @Override
            public String get(String key, boolean forceUpdate) {
                Intrinsics.checkNotNullParameter(key, "key");
                return "";
            }

            @Override
            public boolean contains(String key, boolean forceUpdate) {
                Intrinsics.checkNotNullParameter(key, "key");
                return false;
            }

            @Override
            public int size() {
                return 0;
            }

            @Override
            public void delete(String key) {
                Intrinsics.checkNotNullParameter(key, "key");
            }

            @Override
            public long lastModified() {
                return 0L;
            }

            @Override
            public void setLastModified(long lastModified) {
            }

            @Override
            public void setVersion(int version) {
            }

            // The consumer is never invoked, so iterating the empty store visits nothing.
            @Override
            public void readForEach(boolean forceUpdate, Function1<? super StorageEntry, Unit> consumer) {
                Intrinsics.checkNotNullParameter(consumer, "action");
            }
        };

        private EmptyStorageHolder() {
        }

        public final Storage getEmpty() {
            return EMPTY;
        }
    }

    Editor getEditor();

    long lastModified();

    void put(String key, String value, boolean forceUpdate);

    void setLastModified(long lastModified);

    void setVersion(int version);

    boolean contains(String key, boolean forceUpdate);

    void readForEach(boolean forceUpdate, Function1<? super StorageEntry, Unit> consumer);

    String get(String key, boolean forceUpdate);

    void delete(String key);

    void remove(String key, boolean forceUpdate);

    int size();

    // Bridges for calls that rely on default arguments
    public final class StorageDefaults {
        /**
         * i is a bitmask of omitted arguments, and bit 2 marks forceUpdate as omitted. For
         * example, contains(s, "k", true, 2, null) becomes s.contains("k", false), while a mask of
         * 0 keeps true. A non-null obj always throws instead.
         */
        public static boolean contains(Storage storage, String key, boolean forceUpdate, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: contains");
            } else {
                if ((i & 2) != 0) {
                    forceUpdate = false;
                }
                return storage.contains(key, forceUpdate);
            }
        }

        public static void remove(Storage storage, String key, boolean forceUpdate, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: remove");
            } else {
                if ((i & 2) != 0) {
                    forceUpdate = false;
                }
                storage.remove(key, forceUpdate);
            }
        }

        /**
         * forceUpdate is this method's first optional argument, so it is tested with bit 1 rather
         * than bit 2. A mask of 1 forces false.
         */
        public static void readForEach(Storage storage, boolean forceUpdate, Function1 consumer, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: readForEach");
            } else {
                if ((i & 1) != 0) {
                    forceUpdate = false;
                }
                storage.readForEach(forceUpdate, consumer);
            }
        }
    }

    /**
     * Both fields are non-null, set once and compared by value, so entries can serve as set
     * members or map keys.
     */
    public final class StorageEntry {

        private final String key;
        private final String value;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StorageEntry)) {
                return false;
            }
            StorageEntry storageEntry = (StorageEntry) obj;
            // Intrinsics.areEqual compares with equals and treats two nulls as equal.
            if (!Intrinsics.areEqual(key, storageEntry.key)) {
                return false;
            }
            if (!Intrinsics.areEqual(value, storageEntry.value)) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            return "StorageEntry(key=" + key + ", value=" + value + ')';
        }

        public StorageEntry(String key, String value) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(value, "value");
            this.key = key;
            this.value = value;
        }

        @Override
        public int hashCode() {
            // This matches equals by mixing both fields. For example, key "a" (hash 97) and value
            // "b" (hash 98) give 97*31+98 = 3105.
            return (key.hashCode() * 31) + value.hashCode();
        }

        public final String getKey() {
            return this.key;
        }

        public final String getValue() {
            return this.value;
        }
    }
}
