package app.auth2;

public interface LoginCallbacks {

    void onInput(String login);

    void onSubmit(String login, String password, String code);

    void onCancel();

    void onBack();

    /**
     * code is an Integer, so it may be null.
     */
    void onResult(Integer code, String message);

    void onDone();

    void onRetry();

    void onError(String message);

    void onLoadingChanged(boolean loading);

    /** The code entered was not the one sent. */
    void onSkip();
}
