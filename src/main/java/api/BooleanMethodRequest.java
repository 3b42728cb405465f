/*
 * Requests an API method and reports success as true without reading the response JSON.
 */
package api;

import org.json.JSONObject;

public class BooleanMethodRequest extends ApiRequest<Boolean> {
    public BooleanMethodRequest(String method) {
        super(method);
    }

    @Override
    public Boolean parseResponse(JSONObject responseJson) {
        return Boolean.TRUE;
    }
}
