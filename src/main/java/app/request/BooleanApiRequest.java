package app.request;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * API request that returns true for any response.
 */
public class BooleanApiRequest extends ApiRequest<Boolean> {
    public BooleanApiRequest(@NonNull String method) {
        super(method, null, 2, null);
    }

    @Override
    public Boolean parseResponse(@NonNull JSONObject responseJson) {
        // The response body is never read; any response that gets parsed yields true.
        return true;
    }
}
