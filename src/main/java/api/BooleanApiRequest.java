/*
 * Requests an API method whose result is always true; the response JSON is never read.
 */
package api;

import org.json.JSONObject;

public class BooleanApiRequest extends ApiRequest<Boolean> {
    public BooleanApiRequest(String method) {
        super(method);
    }

    @Override
    public Boolean parseResponse(JSONObject responseJson) {
        return Boolean.TRUE;
    }
}
