/*
 * Builds the API call that checks a code sent for a forgotten PIN, identified by the forgot id.
 * The endpoint is taken from the config's API settings when the request is constructed.
 * getRequestBodyJSON adds code and pin_forgot_id to the body that ApiRequest builds. The handler
 * returned by createHandler wraps the JSON reply in a PinCheckCodeResponse.
 */
package pin.api;

import kotlin.jvm.internal.Intrinsics;

import api.request.ApiRequest;
import api.request.JsonApiRequest;

import app.core.ApiManager;

import app.http.HttpUrlPostCall;

import task.ApiTask;

import pin.PinCheckCodeResponse;

import welleza.checkout.CheckoutConfig;

import org.json.JSONObject;

public final class VerifyForgotPinRequest extends ApiRequest<PinCheckCodeResponse> {
    private final String code;
    private final String endpoint;
    private final String forgotId;

    private static final class VerifyPinResponseHandler extends JsonApiRequest {
        public VerifyPinResponseHandler(HttpUrlPostCall call, ApiManager apiManager) {
            super(call, apiManager);
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(apiManager, "manager");
        }

        @Override // api.request.JsonApiRequest
        public Object parseResponse(JSONObject json) {
            Intrinsics.checkNotNullParameter(json, "response");
            return new PinCheckCodeResponse(json);
        }
    }

    public VerifyForgotPinRequest(String code, String forgotId, CheckoutConfig config) {
        super(config);
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(forgotId, "forgotId");
        Intrinsics.checkNotNullParameter(config, "config");
        this.code = code;
        this.forgotId = forgotId;
        this.endpoint = config.getApi().getVerifyPinEndpoint();
    }

    @Override // api.request.ApiRequest
    public ApiTask<PinCheckCodeResponse> createHandler(HttpUrlPostCall call, ApiManager apiManager) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(apiManager, "manager");
        return new VerifyPinResponseHandler(call, apiManager);
    }

    @Override // api.request.ApiRequest
    protected JSONObject getRequestBodyJSON() {
        try {
            // Each put returns the same object, so both keys land in the base body, and a base
            // entry with the same key is overwritten.
            JSONObject jsonObject = super.getRequestBodyJSON().put("code", this.code).put("pin_forgot_id", this.forgotId);
            Intrinsics.checkNotNullExpressionValue(jsonObject, "super.getRequestBodyJSON…_FORGOT_ID_KEY, forgotId)");
            return jsonObject;
        } catch (Throwable error) {
            // Any failure while building the body, including the checked JSONException that put
            // declares, is rethrown unchanged instead of wrapped.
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
        // Erasure makes the cast to T a no-op, so the caught throwable itself is thrown; the
        // declared RuntimeException result exists only so the caller can write throw, and the
        // method never returns.
        throw (T) thrown;
    }
}
