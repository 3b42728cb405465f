/*
 * Defines a string key-value store and a helper that writes or deletes a key depending on the
 * value.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public interface StringStore {
    String get(String key);
    void put(String key, String value);
    void save(String key, String value);
    void remove(String key);

    final class StringStoreUpdateKt {
        public static void putOrRemove(StringStore store, String key, String value) {
            Intrinsics.checkNotNullParameter(key, "key");

            Unit unit;
            // A non-null value goes to put, not save. unit stays null only for a null value, and
            // that case removes the key.
            if (value != null) {
                store.put(key, value);
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            if (unit == null) {
                store.remove(key);
            }
        }
    }
}
