/*
 * Screen the shortcut presenter drives: progress, resolved app, error.
 */
package app.shortcut;

import app.launch.ResolvingResult;

public interface AppView {
    void loadApp(long appId);

    void showApp(ResolvingResult result);

    void showError();

    void showProgress();
}
