/*
 * Given a biometric AuthenticationResult, which it does not read, it sends the auth token from
 * PayTokenStore as the "token" field of the SECURE_TOKEN_GET result over the WalletBridge's
 * bridge.
 */
package superapp.bridge;

import androidx.biometric.BiometricPrompt;

import app.pay2.PayTokenStore;
import app.webview.BridgeMethod;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class SecureTokenSuccessAction
extends Lambda<Unit>
implements Function1<BiometricPrompt.AuthenticationResult, Unit> {
    final WalletBridge handler;

    SecureTokenSuccessAction(WalletBridge walletBridge) {
        super(1);
        this.handler = walletBridge;
    }

    @Override
    public Unit invoke(BiometricPrompt.AuthenticationResult result) {
        try {
            JSONObject jSONObject = new JSONObject();
            Object token = PayTokenStore.INSTANCE.getAuthToken();
            // A null token is sent as JSON null so the "token" key is always present, because
            // org.json's put with a null value removes the key instead.
            jSONObject.put("token", token == null ? JSONObject.NULL : token);
            this.handler.getBridge().sendResult(BridgeMethod.SECURE_TOKEN_GET, jSONObject);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
