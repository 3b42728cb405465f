/*
 * Implements KeyValueStorage by building one storage request per call and returning
 * ApiRequest.toStream on it, with no service argument.
 */
package app.gateway;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;

import api.ApiRequest;
import app.storage.StorageGetKeysRequest;
import app.storage.StorageGetRequest;
import app.storage.StorageSetRequest;
import io.reactivex.rxjava3.core.Observable;

public class KeyValueStorageImpl implements KeyValueStorage {
    @Override
    public Observable<JSONArray> getValues(String[] keys, long appId, boolean local) {
        // keys must be non-null; an empty array is passed on unchanged.
        Intrinsics.checkNotNullParameter(keys, "keys");
        return ApiRequest.toStream$default(new StorageGetRequest(keys, appId, local), null, 1, null);
    }

    @Override
    public Observable<Boolean> putValue(String key, String value, long appId, boolean local) {
        // Both key and value must be non-null before the set request is built.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        return ApiRequest.toStream$default(new StorageSetRequest(key, value, appId, local), null, 1, null);
    }

    @Override
    public Observable<JSONArray> getItemsPage(long ownerId, boolean isGroup, int count, int offset) {
        // ownerId, count and offset go into the request unchanged.
        return ApiRequest.toStream$default(new StorageGetKeysRequest(ownerId, isGroup, count, offset), null, 1, null);
    }
}
