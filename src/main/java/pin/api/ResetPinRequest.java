package pin.api;

import d20.h_2;

import api.request.ApiRequest;
import api.request.JsonApiRequest;

import app.core.ApiManager;

import app.http.HttpUrlPostCall;

import api.task.ApiTask;

import pin.PinResponse;

import welleza.checkout.CheckoutConfig;

import org.json.JSONObject;

/**
 * Sends a code, a pin and a forgot id to the reset-pin endpoint and parses the reply as
 * PinResponse.
 */
public final class ResetPinRequest extends ApiRequest<PinResponse> {
    private final String code;
    private final String endpoint;
    private final String forgotId;
    private final String pin;

    private static final class ResetPinResponseHandler extends JsonApiRequest {
        public ResetPinResponseHandler(HttpUrlPostCall call, ApiManager apiManager) {
            super(call, apiManager);
            h_2.f(call, "call");
            h_2.f(apiManager, "manager");
        }

        @Override // api.request.JsonApiRequest
        public Object parseResponse(JSONObject json) {
            h_2.f(json, "response");
            return new PinResponse(json);
        }
    }

    public ResetPinRequest(String code, String pin, String forgotId, CheckoutConfig config) {
        super(config);
        h_2.f(code, "code");
        h_2.f(pin, "pin");
        h_2.f(forgotId, "forgotId");
        h_2.f(config, "config");
        this.code = code;
        this.pin = pin;
        this.forgotId = forgotId;
        // The endpoint is fixed at construction, so later changes to config do not affect this
        // request.
        this.endpoint = config.getApi().getResetPinEndpoint();
    }

    @Override // api.request.ApiRequest
    public ApiTask<PinResponse> createHandler(HttpUrlPostCall call, ApiManager apiManager) {
        h_2.f(call, "call");
        h_2.f(apiManager, "manager");
        return new ResetPinResponseHandler(call, apiManager);
    }

    @Override // api.request.ApiRequest
    protected JSONObject getRequestBodyJSON() {
        try {
            // Uses the same "code" and "pin_forgot_id" keys as VerifyForgotPinRequest, plus "pin".
            JSONObject put = super.getRequestBodyJSON().put("code", this.code).put("pin", this.pin).put("pin_forgot_id", this.forgotId);
            h_2.e(put, "super.getRequestBodyJSON…_FORGOT_ID_KEY, forgotId)");
            return put;
        } catch (Throwable error) {
            // Rethrows any throwable unchanged. sneakyThrow always throws, so this throw is never
            // reached.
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
        // The erased cast raises no ClassCastException, and the original throwable keeps its type.
        throw (T) thrown;
    }
}
