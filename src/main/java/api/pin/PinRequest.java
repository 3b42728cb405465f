/*
 * Builds a POST request that carries a PIN and turns the JSON reply into a PinResponse. The base
 * URL comes from the checkout config's API settings. The body is the parent request body with a
 * "pin" field added. createHandler pairs the HTTP call with a ResponseParser, whose parseResponse
 * wraps the returned JSON.
 */
package api.pin;

import api.model.PinResponse;
import api.request.ApiRequest;
import api.request.JsonApiRequest;
import task.ApiTask;
import app.core.ApiManager;
import app.http.HttpUrlPostCall;
import welleza.checkout.CheckoutConfig;

import org.json.JSONObject;

public final class PinRequest
extends ApiRequest<PinResponse> {
    private final String baseUrl;
    private final String pin;

    public PinRequest(String pin, CheckoutConfig checkoutConfig) {
        super(checkoutConfig);
        this.pin = pin;
        // The URL is read once here and held in a final field, so this request keeps the value the
        // config had at construction.
        this.baseUrl = checkoutConfig.getApi().getUrl();
    }

    @Override
    public ApiTask<PinResponse> createHandler(HttpUrlPostCall httpUrlPostCall, ApiManager apiManager) {
        return new ResponseParser(httpUrlPostCall, apiManager);
    }

    @Override
    protected JSONObject getRequestBodyJSON() {
        try {
            // Any exception from building or extending the body, including a checked JSONException
            // from put, leaves through rethrow unchanged rather than wrapped.
            JSONObject object = super.getRequestBodyJSON().put("pin", this.pin);
            return object;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String getBaseUrl() {
        return this.baseUrl;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final class ResponseParser
    extends JsonApiRequest {
        public ResponseParser(HttpUrlPostCall httpUrlPostCall, ApiManager apiManager) {
            super(httpUrlPostCall, apiManager);
        }

        @Override
        public Object parseResponse(JSONObject jSONObject) {
            return new PinResponse(jSONObject);
        }
    }
}
