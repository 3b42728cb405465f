package app.webbridge;

import android.content.Context;

import app.superapp.SuperAppView;
import app.webview.ActionReporter;
import app.webview.BridgeMethod;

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

    /**
     * True when this bridge does not serve the method; such a call is left unanswered.
     */
    default boolean isMethodBlocked(BridgeMethod method) {
        return isMethodDisabled(method);
    }
}
