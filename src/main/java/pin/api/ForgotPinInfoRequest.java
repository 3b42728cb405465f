/*
 * Describes the API call that fetches forgot-PIN info. The endpoint is read from the checkout
 * config's API settings at construction. createHandler supplies a JSON handler that wraps the
 * response object in a PinForgotResponse. getRequestBodyJSON is not overridden, so the request
 * body is whatever ApiRequest builds.
 */
package pin.api;

import kotlin.jvm.internal.Intrinsics;

import api.request.ApiRequest;
import api.request.JsonApiRequest;

import app.core.ApiManager;

import app.http.HttpUrlPostCall;

import task.ApiTask;

import pin.PinForgotResponse;

import welleza.checkout.CheckoutConfig;

import org.json.JSONObject;

public final class ForgotPinInfoRequest extends ApiRequest<PinForgotResponse> {
    /**
     * Read once in the constructor, so this request keeps the endpoint string the config held at
     * that moment.
     */
    private final String endpoint;

    private static final class ForgotPinInfoResponseHandler extends JsonApiRequest {
        public ForgotPinInfoResponseHandler(HttpUrlPostCall call, ApiManager apiManager) {
            super(call, apiManager);
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(apiManager, "manager");
        }

        @Override // api.request.JsonApiRequest
        public Object parseResponse(JSONObject json) {
            Intrinsics.checkNotNullParameter(json, "response");
            return new PinForgotResponse(json);
        }
    }

    public ForgotPinInfoRequest(CheckoutConfig config) {
        super(config);
        Intrinsics.checkNotNullParameter(config, "config");
        this.endpoint = config.getApi().getForgotPinInfoEndpoint();
    }

    @Override // api.request.ApiRequest
    public ApiTask<PinForgotResponse> createHandler(HttpUrlPostCall call, ApiManager apiManager) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(apiManager, "manager");
        // A new handler is created for each call, bound to the given call and manager.
        return new ForgotPinInfoResponseHandler(call, apiManager);
    }

    @Override // api.request.ApiRequest
    public String getEndpoint() {
        return this.endpoint;
    }
}
