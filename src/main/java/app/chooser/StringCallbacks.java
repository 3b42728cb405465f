package app.chooser;

/**
 * The four social sign-in choices, each receiving the source the login was opened from.
 */
public interface StringCallbacks {
    void onVkSelected(String source);
    void onGoogleSelected(String source);
    void onMailIdSelected(String source);
    void onOkSelected(String source);
}
