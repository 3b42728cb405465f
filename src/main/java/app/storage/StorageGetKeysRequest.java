/*
 * Builds a storage.getKeys call. to is sent as app_id, cur as global (1 or 0), and offset/count
 * page through the keys. parseResponse returns the "response" array, and getJSONArray throws
 * JSONException when that field is absent or not an array.
 */
package app.storage;

import api.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StorageGetKeysRequest extends ApiRequest<JSONArray> {
    public StorageGetKeysRequest(long to, boolean cur, int offset, int amount) {
        super("storage.getKeys");
        addParam("app_id", to);
        addParam("global", cur ? 1 : 0);
        addParam("offset", offset);
        addParam("count", amount);
    }

    @Override
    public JSONArray parseResponse(JSONObject responseJson) throws JSONException {
        return responseJson.getJSONArray("response");
    }
}
