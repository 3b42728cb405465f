package app.webbridge;

import android.content.Context;

import app.superapp.SuperAppView;
import app.webview.ActionReporter;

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
}
