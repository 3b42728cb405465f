/*
 * Confirms a pending order of an app by sending its id, confirmation hash and auto-buy status, and
 * reports OK only when the server answers 1.
 */
package app.api;

import com.vk.superapp.api.dto.app.b_2;

import org.json.JSONObject;

import app.config.AppConfig;

public final class ConfirmOrderRequest extends api.ApiRequest<ConfirmOrderResult> {
    public ConfirmOrderRequest(long appId, int orderId, String hash, b_2 autoBuy) {
        super("orders.confirmOrder");
        // A null hash or autoBuy fails at once, before any parameter is added; the message names
        // the hash confirmHash.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hash, "confirmHash");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(autoBuy, "status");
        addLongParam("app_id", appId);
        addIntParam("order_id", orderId);
        addStringParam("confirm_hash", hash);
        addStringParam("auto_buy_checked", autoBuy.j());
        // Sends 1 when isInstalledFromPlayStore() returns false and 0 when it returns true.
        addIntParam("no_inapp", !AppConfig.instance.isInstalledFromPlayStore() ? 1 : 0);
    }

    @Override
    public ConfirmOrderResult parseResponse(JSONObject responseJson) throws Exception {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        // getInt throws on a missing or non-numeric value rather than returning FAILURE.
        return responseJson.getInt("response") == 1 ? ConfirmOrderResult.OK : ConfirmOrderResult.FAILURE;
    }
}
