/*
 * Builds a storage.set call that writes one key/value pair, with cur as app_id and from as global,
 * 1 or 0. Its result type comes from BooleanApiRequest.
 */
package app.storage;

import api.BooleanApiRequest;

public final class StorageSetRequest extends BooleanApiRequest {
    public StorageSetRequest(String key, String value, long cur, boolean from) {
        super("storage.set");
        addParam("key", key);
        addParam("value", value);
        addParam("app_id", cur);
        addParam("global", from ? 1 : 0);
    }
}
