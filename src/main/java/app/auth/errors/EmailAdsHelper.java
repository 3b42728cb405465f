/*
 * Supports the auth web flow with ad acceptance. It tags auth URLs with query flags and registers
 * a bridge message handler that records the acceptance choice on the shared AuthSdk router. The
 * URL flags read the same router state that the handler writes, so a URL built after a
 * changeEmailAdsAcceptance message reflects that message.
 */
package app.auth.errors;

import android.net.Uri;

import app.auth.context.AuthSdk;
import com.vk.auth.main.AuthRouter;
import com.vk.core.extensions.UriExtKt;
import kotlin.jvm.functions.Function1;
import org.json.JSONException;
import org.json.JSONObject;
import superapp.bridge.CustomMessageRegistry;

public final class EmailAdsHelper {
    public static final EmailAdsHelper instance = new EmailAdsHelper();

    private EmailAdsHelper() {
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Example: a URL without the parameter gains unauthorized=1. When the router holds
     * NOT_ACCEPTED it also gains not_accepted=1. Parameters already present are left as they are.
     */
    public final String buildAuthUrl(String original) {
        Uri uri = UriExtKt.appendQueryParamIfAbsent(original, "unauthorized", "1");
        if (AuthSdk.instance.getAuthMainRouter().getAcceptance() == AuthRouter.AcceptanceState.NOT_ACCEPTED) {
            uri = UriExtKt.appendQueryParamIfAbsent(uri, "not_accepted", "1");
        }
        String url = uri.toString();
        return url;
    }

    public final void registerChangeEmailAdsAcceptance() {
        CustomMessageRegistry.instance.register("changeEmailAdsAcceptance", new Function1() {
            @Override
            public final Object invoke(Object obj) {
                try {
                    JSONObject response;
                    JSONObject message = (JSONObject) obj;
                    if (message == null) {
                        response = null;
                    } else {
                        // A message without a boolean accepted field throws JSONException, which
                        // is rethrown unchanged. A null message gives a null reply and leaves
                        // acceptance as it was.
                        boolean z = message.getBoolean("accepted");
                        AuthSdk.instance.getAuthMainRouter().setAcceptance(z ? AuthRouter.AcceptanceState.ACCEPTED : AuthRouter.AcceptanceState.NOT_ACCEPTED);
                        response = new JSONObject();
                        response.put("result", 1);
                    }
                    return response;
                } catch (JSONException e) {
                    throw rethrowUnchecked(e);
                }
            }
        });
    }
}
