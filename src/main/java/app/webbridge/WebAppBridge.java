package app.webbridge;

import android.content.Context;

import app.superapp.SuperAppView;
import app.webapp.AuthData;
import app.webview.ActionReporter;
import app.webview.BridgeEvent;
import app.webview.BridgeMethod;

import org.json.JSONException;
import org.json.JSONObject;
import webview.bridge.JsEventBridge;

/**
 * The bridge a mini app's page talks to: it answers the page and gives features the app's
 * presenter.
 */
public interface WebAppBridge extends ActionReporter {

    /**
     * Null while no app is open.
     */
    SuperAppView.SuperAppPresenter getPresenter();

    Context getContext();

    /** The page's sign-in data. */
    AuthData getAuthData();

    /** The holder of the page's web view. */
    JsEventBridge getWebViewHolder();

    /**
     * True when this bridge does not serve the method; such a call is left unanswered.
     */
    default boolean isMethodBlocked(BridgeMethod method) {
        return isMethodDisabled(method);
    }

    /**
     * Pushes an event the page did not ask for: {"type": "<event>", "data": {...}}.
     */
    default void sendEvent(BridgeEvent event, JSONObject data) {
        try {
            sendEvent(new JSONObject().put("type", event.getEventName()).put("data", data));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
