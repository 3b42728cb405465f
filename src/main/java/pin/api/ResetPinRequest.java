/*
 * Builds the API call that resets a PIN using a code, a forgot id and the new PIN. The endpoint is
 * read from the config at construction. getRequestBodyJSON adds code, pin and pin_forgot_id to the
 * base request body. The handler from createHandler turns the JSON reply into a PinResponse.
 */
package pin.api;

import kotlin.jvm.internal.Intrinsics;

import api.request.ApiRequest;
import api.request.JsonApiRequest;

import app.core.ApiManager;

import app.http.HttpUrlPostCall;

import task.ApiTask;

import pin.PinResponse;

import welleza.checkout.CheckoutConfig;

import org.json.JSONObject;

public final class ResetPinRequest extends ApiRequest<PinResponse> {
    private final String code;
    private final String endpoint;
    private final String forgotId;
    private final String pin;

    private static final class ResetPinResponseHandler extends JsonApiRequest {
        public ResetPinResponseHandler(HttpUrlPostCall call, ApiManager apiManager) {
            super(call, apiManager);
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(apiManager, "manager");
        }

        @Override // api.request.JsonApiRequest
        public Object parseResponse(JSONObject json) {
            Intrinsics.checkNotNullParameter(json, "response");
            return new PinResponse(json);
        }
    }

    public ResetPinRequest(String code, String pin, String forgotId, CheckoutConfig config) {
        super(config);
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(pin, "pin");
        Intrinsics.checkNotNullParameter(forgotId, "forgotId");
        Intrinsics.checkNotNullParameter(config, "config");
        this.code = code;
        this.pin = pin;
        this.forgotId = forgotId;
        this.endpoint = config.getApi().getResetPinEndpoint();
    }

    @Override // api.request.ApiRequest
    public ApiTask<PinResponse> createHandler(HttpUrlPostCall call, ApiManager apiManager) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(apiManager, "manager");
        return new ResetPinResponseHandler(call, apiManager);
    }

    @Override // api.request.ApiRequest
    protected JSONObject getRequestBodyJSON() {
        try {
            // put returns the same JSONObject, so the chain adds three keys to the base body, and
            // any base entry with the same name is replaced.
            JSONObject put = super.getRequestBodyJSON().put("code", this.code).put("pin", this.pin).put("pin_forgot_id", this.forgotId);
            Intrinsics.checkNotNullExpressionValue(put, "super.getRequestBodyJSON…_FORGOT_ID_KEY, forgotId)");
            return put;
        } catch (Throwable error) {
            // JSONObject.put declares JSONException; catching Throwable and rethrowing it
            // unchanged lets the exception pass out of a method that declares none.
            throw sneakyThrow(error);
        }
    }

    @Override // api.request.ApiRequest
    public String getEndpoint() {
        return this.endpoint;
    }

    // Rethrows a checked exception (such as JSONException) without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw, and nothing is ever
        // returned.
        throw (T) thrown;
    }
}
