/*
 * Parses a whole response body as JSON and always returns an object, wrapping any non-object
 * top-level value.
 */
package app.json;

import utils.StreamsKt;

import java.io.InputStream;

import kotlin.text.g_2;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JsonResponseParser implements ResponseParser {
    @Override
    public boolean supportsContentType(String contentType) {
        return g_2.M(contentType, "application/json", true) || g_2.M(contentType, "text/javascript", true);
    }

    @Override
    public JSONObject parse(InputStream responseBodyStream) throws JSONException {
        // The stream is read to its end as text before tokenizing.
        Object responseJson = (new JSONTokener(StreamsKt.readText(responseBodyStream, null, 1,
                null))).nextValue();
        JSONObject json;
        // An array body such as [1,2] becomes {"root_response":[1,2]}; strings, numbers and
        // booleans are wrapped the same way.
        if (responseJson instanceof JSONObject) {
            json = (JSONObject)responseJson;
        } else {
            json = new JSONObject();
            json.put("root_response", responseJson);
        }

        return json;
    }
}
