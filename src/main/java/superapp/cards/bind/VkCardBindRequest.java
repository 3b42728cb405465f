/*
 * Builds the API call that binds a card by its id. The method name comes from the checkout
 * config's bind-card setting, and the body is the base request body plus a bind_id entry. The task
 * created for the HTTP call parses the JSON reply into a CardBindResponse through the nested
 * parser.
 */
package superapp.cards.bind;

import kotlin.jvm.internal.Intrinsics;
import api.request.ApiRequest;
import api.request.JsonApiRequest;

import app.core.ApiManager;

import app.http.HttpUrlPostCall;

import welleza.checkout.CheckoutConfig;

import responses.CardBindResponse;

import task.ApiTask;

import org.json.JSONException;
import org.json.JSONObject;

public final class VkCardBindRequest extends ApiRequest<CardBindResponse> {

    private final String cardId;

    private final String methodName;

    public VkCardBindRequest(String cardId, CheckoutConfig checkoutConfig) {
        super(checkoutConfig);
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        Intrinsics.checkNotNullParameter(checkoutConfig, "config");
        this.cardId = cardId;
        // The method name is captured here, so getMethod returns this stored value rather than
        // asking the config again.
        this.methodName = checkoutConfig.getApi().getBindCardMethod();
    }

    @Override
    public ApiTask<CardBindResponse> createTask(HttpUrlPostCall call, ApiManager apiManager) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(apiManager, "manager");
        return new CardBindResponseParser(call, apiManager);
    }

    @Override
    protected JSONObject getRequestBody() {
        try {
            // put returns the same object, so this adds bind_id to the base body and returns that
            // body.
            JSONObject jsonObject = super.getRequestBody().put("bind_id", this.cardId);
            Intrinsics.checkNotNullExpressionValue(jsonObject, "super.getRequestBodyJSON\u2026.put(BIND_ID_KEY, cardId)");
            return jsonObject;
        } catch (JSONException e) {
            // The checked JSONException escapes unwrapped, even though this override declares no
            // checked exceptions.
            throw sneakyThrow(e);
        }
    }

    @Override
    public String getMethod() {
        return this.methodName;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Task that turns the server's JSON reply into a CardBindResponse.
     */
    private static final class CardBindResponseParser extends JsonApiRequest {
        public CardBindResponseParser(HttpUrlPostCall call, ApiManager manager) {
            super(call, manager);
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(manager, "manager");
        }

        @Override
        public Object parseResponse(JSONObject response) {
            Intrinsics.checkNotNullParameter(response, "response");
            return new CardBindResponse(response);
        }
    }
}
