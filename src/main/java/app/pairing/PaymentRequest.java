/*
 * Sends a checkout payment request whose JSON reply becomes a Status2. The constructor stores the
 * payment method, the transaction id and the merchant id, and captures the app id from the config.
 * getAccessToken returns that captured app id. getRequestBodyJSON adds the three stored values to
 * the base body. createHandler supplies a ResponseParser that builds the Status2 from the reply.
 */
package app.pairing;

import kotlin.jvm.internal.Intrinsics;

import api.request.ApiRequest;
import api.request.JsonApiRequest;

import app.core.ApiManager;
import app.http.HttpUrlPostCall;

import responses.Status2;

import task.ApiTask;

import welleza.checkout.CheckoutConfig;

import com.vk.superapp.api.dto.checkout.model.CheckoutTokenType;

import org.json.JSONObject;

public final class PaymentRequest extends ApiRequest<Status2> {
    private final String appId;
    private final int merchantId;
    private final CheckoutTokenType paymentMethod;
    private final String transactionId;

    public PaymentRequest(CheckoutTokenType method, String transactionId, int merchantId, CheckoutConfig checkoutConfig) {
        super(checkoutConfig);
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        Intrinsics.checkNotNullParameter(checkoutConfig, "config");
        this.paymentMethod = method;
        this.transactionId = transactionId;
        this.merchantId = merchantId;
        this.appId = checkoutConfig.getApi().getAppId();
    }

    @Override // api.request.ApiRequest
    public ApiTask<Status2> createHandler(HttpUrlPostCall httpUrlPostCall, ApiManager apiManager) {
        Intrinsics.checkNotNullParameter(httpUrlPostCall, "call");
        Intrinsics.checkNotNullParameter(apiManager, "manager");
        return new ResponseParser(httpUrlPostCall, apiManager);
    }

    @Override // api.request.ApiRequest
    protected JSONObject getRequestBodyJSON() {
        try {
            // Adds transaction_id, the method's string value and merchant_id to the base body in
            // that order. put overwrites any key of the same name that the base already set.
            JSONObject body = super.getRequestBodyJSON().put("transaction_id", this.transactionId).put("method", this.paymentMethod.getValue()).put("merchant_id", this.merchantId);
            Intrinsics.checkNotNullExpressionValue(body, "super.getRequestBodyJSON\u2026CHANT_ID_KEY, merchantId)");
            return body;
        } catch (Throwable throwable) {
            // JSON errors and any other throwable pass through unchanged, without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    @Override // api.request.ApiRequest
    public String getAccessToken() {
        return this.appId;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Turns the reply of this request type into a Status2.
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
            return new Status2(response);
        }
    }
}
