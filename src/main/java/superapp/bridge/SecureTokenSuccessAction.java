package superapp.bridge;

import app.pay2.PayTokenStore;
import app.webview.BridgeMethod;
import base.VoidResult;
import callbacks.Action1;
import org.json.JSONObject;
import util.BaseLambda;

/**
 * Runs when SECURE_TOKEN_GET succeeds and replies with the stored auth token.
 */
final class SecureTokenSuccessAction
extends BaseLambda
implements Action1 {
    final WalletBridge handler;

    SecureTokenSuccessAction(WalletBridge walletBridge) {
        super(1);
        this.handler = walletBridge;
    }

    @Override
    public Object invoke(Object result) {
        try {
            JSONObject jSONObject = new JSONObject();
            Object token = PayTokenStore.INSTANCE.getAuthToken();
            // A missing token is sent as JSON null so the "token" key is always present; putting
            // null would drop it.
            jSONObject.put("token", token == null ? JSONObject.NULL : token);
            WalletBridge.getBridge(this.handler).sendResult(BridgeMethod.SECURE_TOKEN_GET, jSONObject);
            return VoidResult.INSTANCE;
        } catch (Throwable thrown) {
            // A checked JSONException passes through unchanged.
            throw rethrow(thrown);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
