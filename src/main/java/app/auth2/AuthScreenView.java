/*
 * Contract for an auth input screen: input and keyboard control, progress, validation of a string,
 * retry count, credentials, and a LoginCallbacks listener.
 */
package app.auth2;

import android.content.Context;

public interface AuthScreenView {
    void clearInput();

    void hideKeyboard();

    void hideProgress();

    boolean isValid(String value);

    int getRetryCount();

    void setCredentials(String login, String password);

    void setListener(LoginCallbacks loginCallbacks);

    void setLogin(String login);

    void showKeyboard();

    void showSupportDialog(Context context, boolean value);

    void onCancel();
}
