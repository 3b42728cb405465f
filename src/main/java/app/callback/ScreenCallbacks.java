/*
 * Reports that a screen was shown, cancelled, or timed out.
 */
package app.callback;

public interface ScreenCallbacks {

    void onCancelled();

    void onShown();

    void onTimeout();

}
