/*
 * Sends a checkout request whose JSON reply becomes a PayOperationStatus. The constructor captures
 * the config's access token once, and getAccessToken returns that captured value.
 * getRequestBodyJSON merges the caller's body with the current auth data under the "auth" key.
 * createHandler supplies a ResponseParser that turns the reply into the result.
 */
package app.pairing;

import kotlin.jvm.internal.Intrinsics;

import api.request.ApiRequest;
import api.request.JsonApiRequest;

import app.checkout.auth.CheckoutAuthStore;
import app.core.ApiManager;
import app.http.HttpUrlPostCall;

import checkout.pay.PayOperationStatus;

import requests.CheckoutRequestBody;

import task.ApiTask;

import welleza.checkout.CheckoutConfig;

import org.json.JSONObject;

public final class AuthRequest extends ApiRequest<PayOperationStatus> {
    private final String accessToken;
    private final CheckoutRequestBody requestBody;

    public AuthRequest(CheckoutRequestBody requestBody, CheckoutConfig checkoutConfig) {
        super(checkoutConfig);
        Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        Intrinsics.checkNotNullParameter(checkoutConfig, "config");
        this.requestBody = requestBody;
        // The token is read here, at construction, so a token that the config reports later is not
        // picked up by this request.
        this.accessToken = checkoutConfig.getApi().getAccessToken();
    }

    @Override // api.request.ApiRequest
    public ApiTask<PayOperationStatus> createHandler(HttpUrlPostCall httpUrlPostCall, ApiManager apiManager) {
        Intrinsics.checkNotNullParameter(httpUrlPostCall, "call");
        Intrinsics.checkNotNullParameter(apiManager, "manager");
        return new ResponseParser(httpUrlPostCall, apiManager);
    }

    @Override // api.request.ApiRequest
    protected JSONObject getRequestBodyJSON() {
        try {
            // Auth data is taken from CheckoutAuthStore each time the body is built, not at
            // construction. put replaces any "auth" key that the body JSON already had.
            JSONObject body = this.requestBody.toJSON().put("auth", CheckoutAuthStore.Companion.getAuthData().toJSON());
            Intrinsics.checkNotNullExpressionValue(body, "requestBody.toJSON()\n   \u2026e.getAuthData().toJSON())");
            return body;
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown unchanged rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override // api.request.ApiRequest
    public String getAccessToken() {
        return this.accessToken;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Parses the reply of this one request type into a PayOperationStatus.
     */
    private static final class ResponseParser extends JsonApiRequest {
        public ResponseParser(HttpUrlPostCall httpUrlPostCall, ApiManager apiManager) {
            super(httpUrlPostCall, apiManager);
            Intrinsics.checkNotNullParameter(httpUrlPostCall, "call");
            Intrinsics.checkNotNullParameter(apiManager, "manager");
        }

        @Override // api.request.JsonApiRequest
        public Object parseResponse(JSONObject response) {
            Intrinsics.checkNotNullParameter(response, "response");
            return new PayOperationStatus(response);
        }
    }
}
