/*
 * Receives a custom message from the web app and checks access for CUSTOM_MESSAGE. It parses the
 * message's "action" and optional "payload", then runs the dispatch through TaskDispatcher. The
 * task asks CustomMessageRegistry for the action's handler and sends its JSON back as the result,
 * or sends UNSUPPORTED_PLATFORM when the registry returns null.
 */
package superapp.bridge;

import app.logging.TaskDispatcher;
import app.webbridge.WebAppBridge;
import app.webview.ActionReporter;
import app.webview.BridgeMethod;
import errors.ApiErrors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public class CustomMessageHandler {
    private final WebAppBridge bridge;

    public CustomMessageHandler(WebAppBridge webAppBridge) {
        this.bridge = webAppBridge;
    }

    public final void handleMessage(String message) {
        // When access is denied, the method returns without parsing or replying from here.
        if (!this.getBridge().checkAccess(BridgeMethod.CUSTOM_MESSAGE)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(message);
            String action = object.getString("action");
            // optJSONObject gives null when payload is absent or not an object, and that null is
            // passed on to the registered handler.
            JSONObject payload = object.optJSONObject("payload");
            TaskDispatcher.execute(new CustomMessageRunnable(action, payload, this));
        }
        catch (Exception exception) {
            // Malformed JSON or a missing "action" key is reported under CUSTOM_MESSAGE.
            this.getBridge().reportError(BridgeMethod.CUSTOM_MESSAGE, exception);
        }
    }

    protected WebAppBridge getBridge() {
        return this.bridge;
    }

    static final class CustomMessageRunnable
    extends Lambda
    implements Function0 {
        final String action;
        final JSONObject payload;
        final CustomMessageHandler handler;

        @Override
        public Object invoke() {
            CustomMessageRegistry customMessageRegistry = CustomMessageRegistry.instance;
            String string2 = this.action;
            JSONObject result = customMessageRegistry.dispatch(string2, this.payload);
            // A null result covers both an unregistered action and a handler that itself returns
            // null.
            if (result == null) {
                this.handler.getBridge().sendError(BridgeMethod.CUSTOM_MESSAGE, ApiErrors.ApiErrorCode.UNSUPPORTED_PLATFORM);
            } else {
                this.handler.getBridge().sendResult(BridgeMethod.CUSTOM_MESSAGE, result);
            }
            return Unit.INSTANCE;
        }

        CustomMessageRunnable(String string2, JSONObject jSONObject, CustomMessageHandler customMessageHandler) {
            super(0);
            this.action = string2;
            this.payload = jSONObject;
            this.handler = customMessageHandler;
        }
    }
}
