/*
 * Carries events from the PIN checkout screen to its presenter: each change of the typed code and
 * each request or resend tap. These come on top of the keypad events of PinKeyListener and the
 * lifecycle of Presenter.
 */
package app.pin3;

import app.pin2.PinKeyListener;

import ui.lifecycle.Presenter;

public interface PinCheckoutListener extends Presenter, PinKeyListener {
    void onCodeEntered(String code);

    void onResendRequested();

    /**
     * Static helpers that forward each lifecycle callback to the matching
     * Presenter.PresenterDefaults method, so an implementation can fall back to the shared default
     * behaviour.
     */
    public final class Defaults {
        public static void onCreate(PinCheckoutListener pinCheckoutListener) {
            Presenter.PresenterDefaults.onCreateDefault(pinCheckoutListener);
        }

        public static void onDestroyView(PinCheckoutListener pinCheckoutListener) {
            Presenter.PresenterDefaults.onDestroyViewDefault(pinCheckoutListener);
        }

        public static void onPause(PinCheckoutListener pinCheckoutListener) {
            Presenter.PresenterDefaults.onPauseDefault(pinCheckoutListener);
        }

        public static void onResume(PinCheckoutListener pinCheckoutListener) {
            Presenter.PresenterDefaults.onResumeDefault(pinCheckoutListener);
        }

        public static void onStart(PinCheckoutListener pinCheckoutListener) {
            Presenter.PresenterDefaults.onStartDefault(pinCheckoutListener);
        }

        public static void onStop(PinCheckoutListener pinCheckoutListener) {
            Presenter.PresenterDefaults.onStopDefault(pinCheckoutListener);
        }
    }
}
