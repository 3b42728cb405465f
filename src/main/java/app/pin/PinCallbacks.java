/*
 * Combines the Presenter lifecycle with PIN key input, and supplies static forwarders that send a
 * PinCallbacks to Presenter's default handlers.
 */
package app.pin;

import ui.lifecycle.Presenter;

import app.pin2.PinKeyListener;

public interface PinCallbacks extends Presenter, PinKeyListener {

    /**
     * Forwarders call differently named defaults: forwardOnAttach calls onCreateDefault,
     * forwardOnCreate calls onStartDefault, forwardOnStart calls onStopDefault, forwardOnResume
     * calls onDestroyViewDefault, forwardOnPause calls onResumeDefault, forwardOnStop calls
     * onPauseDefault, and forwardOnDestroy calls onViewReadyDefault.
     */
    static final class PinCallbackDefaults {
        public static void forwardOnAttach(PinCallbacks $this) {
            Presenter.PresenterDefaults.onCreateDefault($this);
        }
        public static void forwardOnCreate(PinCallbacks $this) {
            Presenter.PresenterDefaults.onStartDefault($this);
        }
        public static void forwardOnStart(PinCallbacks $this) {
            Presenter.PresenterDefaults.onStopDefault($this);
        }
        public static void forwardOnResume(PinCallbacks $this) {
            Presenter.PresenterDefaults.onDestroyViewDefault($this);
        }
        public static void forwardOnPause(PinCallbacks $this) {
            Presenter.PresenterDefaults.onResumeDefault($this);
        }
        public static void forwardOnStop(PinCallbacks $this) {
            Presenter.PresenterDefaults.onPauseDefault($this);
        }
        public static void forwardOnDestroy(PinCallbacks $this) {
            Presenter.PresenterDefaults.onViewReadyDefault($this);
        }
    }
}
