/*
 * Presenter that can also load an identity card. The nested helper's static methods each forward
 * one lifecycle event for a screen to the matching shared default. Implementations such as
 * DefaultIdentityScreen can call them from their overrides and then add their own steps.
 */
package app.identity;

import ui.lifecycle.LifecycleListener;
import ui.lifecycle.Presenter;

public interface IdentityScreen extends IdentityLoader, Presenter {

    final class IdentityScreenLifecycle {
        public static boolean onBackPressed(IdentityScreen screen) {
            return Presenter.PresenterDefaults.handleBackDefault(screen);
        }

        /**
         * Only onDestroy takes its default from LifecycleListener; every other helper uses
         * Presenter's defaults.
         */
        public static void onDestroy(IdentityScreen screen) {
            LifecycleListener.LifecycleListenerDefaults.onDestroyDefault(screen);
        }

        public static void onDestroyView(IdentityScreen screen) {
            Presenter.PresenterDefaults.onDestroyViewDefault(screen);
        }

        public static void onPause(IdentityScreen screen) {
            Presenter.PresenterDefaults.onPauseDefault(screen);
        }

        public static void onResume(IdentityScreen screen) {
            Presenter.PresenterDefaults.onResumeDefault(screen);
        }

        public static void onStart(IdentityScreen screen) {
            Presenter.PresenterDefaults.onStartDefault(screen);
        }

        public static void onStop(IdentityScreen screen) {
            Presenter.PresenterDefaults.onStopDefault(screen);
        }

        public static void onViewReady(IdentityScreen screen) {
            Presenter.PresenterDefaults.onViewReadyDefault(screen);
        }
    }
}
