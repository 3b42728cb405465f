package pin.api;

import d20.h_2;

import api.request.ApiRequest;
import api.request.JsonApiRequest;

import app.core.ApiManager;

import app.http.HttpUrlPostCall;

import api.task.ApiTask;

import pin.PinCheckCodeResponse;

import welleza.checkout.CheckoutConfig;

import org.json.JSONObject;

/**
 * Sends a code and a forgot id to the verify-pin endpoint and parses the reply as
 * PinCheckCodeResponse.
 */
public final class VerifyForgotPinRequest extends ApiRequest<PinCheckCodeResponse> {
    private final String code;
    private final String endpoint;
    private final String forgotId;

    private static final class VerifyPinResponseHandler extends JsonApiRequest {
        public VerifyPinResponseHandler(HttpUrlPostCall call, ApiManager apiManager) {
            super(call, apiManager);
            h_2.f(call, "call");
            h_2.f(apiManager, "manager");
        }

        @Override // api.request.JsonApiRequest
        public Object parseResponse(JSONObject json) {
            h_2.f(json, "response");
            return new PinCheckCodeResponse(json);
        }
    }

    public VerifyForgotPinRequest(String code, String forgotId, CheckoutConfig config) {
        super(config);
        h_2.f(code, "code");
        h_2.f(forgotId, "forgotId");
        h_2.f(config, "config");
        this.code = code;
        this.forgotId = forgotId;
        // The endpoint string is read once here, so later changes to config do not affect this
        // request.
        this.endpoint = config.getApi().getVerifyPinEndpoint();
    }

    @Override // api.request.ApiRequest
    public ApiTask<PinCheckCodeResponse> createHandler(HttpUrlPostCall call, ApiManager apiManager) {
        h_2.f(call, "call");
        h_2.f(apiManager, "manager");
        return new VerifyPinResponseHandler(call, apiManager);
    }

    @Override // api.request.ApiRequest
    protected JSONObject getRequestBodyJSON() {
        try {
            // Adds "code" and "pin_forgot_id" to the base body. Other keys from the base body
            // stay.
            JSONObject jsonObject = super.getRequestBodyJSON().put("code", this.code).put("pin_forgot_id", this.forgotId);
            h_2.e(jsonObject, "super.getRequestBodyJSON…_FORGOT_ID_KEY, forgotId)");
            return jsonObject;
        } catch (Throwable error) {
            // Any throwable, including one from the base body, is rethrown unchanged. The throw
            // keyword only satisfies the compiler, because sneakyThrow never returns.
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
        // The cast is erased at runtime, so the original throwable propagates with its own type.
        throw (T) thrown;
    }
}
