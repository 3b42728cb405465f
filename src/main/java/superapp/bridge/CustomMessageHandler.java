package superapp.bridge;

import app.logging.TaskDispatcher;
import app.webbridge.WebAppBridge;
import app.webview.ActionReporter;
import app.webview.BridgeMethod;
import base.VoidResult;
import callbacks.Action0;
import errors.ApiErrors;
import util.BaseLambda;

import org.json.JSONObject;

/**
 * Parses CUSTOM_MESSAGE calls and hands them to CustomMessageRegistry through TaskDispatcher.
 */
public class CustomMessageHandler {
    private final WebAppBridge bridge;

    public CustomMessageHandler(WebAppBridge webAppBridge) {
        this.bridge = webAppBridge;
    }

    public final void handleMessage(String message) {
        if (!ActionReporter.validateRequest(this.getBridge(), BridgeMethod.CUSTOM_MESSAGE, message, false, 4, null)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(message);
            // "action" is required: if it is missing, handleError reports it. "payload" is
            // optional and is null when absent or not an object.
            String action = object.getString("action");
            JSONObject payload = object.optJSONObject("payload");
            TaskDispatcher.dispatch(null, new CustomMessageRunnable(action, payload, this), 1, null);
        }
        catch (Exception exception) {
            this.getBridge().handleError(BridgeMethod.CUSTOM_MESSAGE, exception);
        }
    }

    protected WebAppBridge getBridge() {
        return this.bridge;
    }

    /**
     * Looks up the action's handler and sends its result. A null result, whether from no handler
     * or the handler itself, is answered with UNSUPPORTED_PLATFORM.
     */
    static final class CustomMessageRunnable
    extends BaseLambda
    implements Action0 {
        final String action;
        final JSONObject payload;
        final CustomMessageHandler handler;

        @Override
        public Object invoke() {
            CustomMessageRegistry customMessageRegistry = CustomMessageRegistry.instance;
            String string2 = this.action;
            JSONObject result = customMessageRegistry.dispatch(string2, this.payload);
            if (result == null) {
                this.handler.getBridge().sendError(BridgeMethod.CUSTOM_MESSAGE, ApiErrors.ApiErrorCode.UNSUPPORTED_PLATFORM);
            } else {
                this.handler.getBridge().sendResult(BridgeMethod.CUSTOM_MESSAGE, result);
            }
            return VoidResult.INSTANCE;
        }

        CustomMessageRunnable(String string2, JSONObject jSONObject, CustomMessageHandler customMessageHandler) {
            super(0);
            this.action = string2;
            this.payload = jSONObject;
            this.handler = customMessageHandler;
        }
    }
}
