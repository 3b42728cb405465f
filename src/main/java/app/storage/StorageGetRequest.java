/*
 * Builds a storage.get call for several keys at once, joined with commas (["theme","lang"] becomes
 * "theme,lang"). to is sent as app_id and fromApp as global, 1 or 0. The result is the raw
 * "response" array.
 */
package app.storage;

import api.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StorageGetRequest extends ApiRequest<JSONArray> {

    public StorageGetRequest(String[] keys, long to, boolean fromApp) {
        super("storage.get");

        addParam("keys", String.join(",", keys));
        addParam("app_id", to);
        addParam("global", fromApp ? 1 : 0);
    }

    @Override
    public JSONArray parseResponse(JSONObject responseJson) throws JSONException {
        return responseJson.getJSONArray("response");
    }
}
