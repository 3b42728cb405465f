/*
 * Turns a voice-assistant event from the web side into an app link and opens it. performEvent
 * checks blocking and access, parses event_name and the optional Base64 event_data, and builds a
 * query URL with both values URL-encoded. It then opens the link with the bridge's context, logs
 * the event and sends success; each failure maps to its own bridge error.
 */
package superapp.bridge;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import app.superapp.SuperAppView;

import app.superapp.api.AppServices;

import app.webbridge.WebAppBridge;

import app.webview.ActionReporter;
import app.webview.BridgeMethod;

import com.vk.core.extensions.JsonArrayExtensions;

import kotlin.text.Charsets;

import errors.ApiErrors;

import kotlin.Unit;
import org.json.JSONException;
import org.json.JSONObject;

import superapp.shortcut.ActionsData;

public final class VoiceAssistantBridge {

    private final WebAppBridge bridge;

    public VoiceAssistantBridge(WebAppBridge webAppBridge) {
        this.bridge = webAppBridge;
    }

    public final void performEvent(String params) {
        WebAppBridge webAppBridge = this.bridge;
        BridgeMethod method = BridgeMethod.VOICE_ASSISTANT_PERFORM_EVENT;
        // A blocked method returns with no response, just like a refused one.
        if (webAppBridge.isMethodBlocked(method) || !this.bridge.checkAccess(method)) {
            return;
        }
        if (params == null) {
            this.bridge.sendError(method, ApiErrors.ApiErrorCode.MISSING_PARAMS);
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            // getString throws JSONException when event_name is absent, which is reported through
            // reportError.
            String eventName = json.getString("event_name");
            String encodedData = JsonArrayExtensions.optStringOrNull(json, "event_data");
            String eventData = null;
            // Event data arrives Base64-encoded
            if (encodedData != null) {
                // Flag 0 is Base64.DEFAULT. Input that is not valid Base64 makes decode throw
                // IllegalArgumentException, which is reported through reportUnknownError.
                byte[] decode = Base64.decode(encodedData, 0);
                eventData = new String(decode, Charsets.UTF_8);
            }
            if (eventData == null) {
                eventData = "";
            } else {
                // Example: event_name "a b" with decoded data "x=1" gives the query
                // event_name=a%20b&event_data=x%3D1; without data, the event_data part is left
                // out.
                eventData = "&event_data=" + Uri.encode(eventData);
            }
            String url = "links.example/assistant?event_name=" + Uri.encode(eventName) + eventData;
            // With a null context the link is not opened and unit stays null, which leads to
            // reportUnknownError.
            Context context = this.bridge.getContext();
            Unit unit;
            if (context != null) {
                AppServices.getAppLinks().openLink(context, url);
                // Failures while logging the event are swallowed, so success is still sent after
                // the link opens.
                try {
                    SuperAppView.SuperAppPresenter superAppPresenter = this.bridge.getPresenter();
                    if (superAppPresenter != null) {
                        ActionsData actions = superAppPresenter.getActionsData();
                        if (actions != null) {
                            actions.logEvent(method.getMethodName(), null);
                            Unit logged = Unit.INSTANCE;
                        }
                    }
                } catch (Throwable unused) {
                }
                this.bridge.sendResult(BridgeMethod.VOICE_ASSISTANT_PERFORM_EVENT, ActionReporter.BridgeResults.successResult());
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            if (unit == null) {
                this.bridge.reportUnknownError(BridgeMethod.VOICE_ASSISTANT_PERFORM_EVENT);
            }
        } catch (JSONException e) {
            this.bridge.reportError(BridgeMethod.VOICE_ASSISTANT_PERFORM_EVENT, e);
        } catch (IllegalArgumentException e) {
            this.bridge.reportUnknownError(BridgeMethod.VOICE_ASSISTANT_PERFORM_EVENT);
        }
    }
}
