/*
 * Contract for body parsers: accept content types, then turn a body stream into a JSON object.
 */
package app.json;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public interface ResponseParser {
    boolean supportsContentType(String contentType);

    JSONObject parse(InputStream responseBodyStream) throws JSONException;
}
