package app.pin;

import ui.lifecycle.Presenter;

import app.pin2.PinKeyListener;

public interface PinCallbacks extends Presenter, PinKeyListener {

    /**
     * Each helper forwards to a Presenter.DefaultImpls method with $this as the receiver.
     */
    static final class PinCallbackDefaults {
        public static void forwardOnAttach(PinCallbacks $this) {
            Presenter.DefaultImpls.onCreate($this);
        }
        public static void forwardOnCreate(PinCallbacks $this) {
            Presenter.DefaultImpls.onStart($this);
        }
        public static void forwardOnStart(PinCallbacks $this) {
            Presenter.DefaultImpls.onStop($this);
        }
        public static void forwardOnResume(PinCallbacks $this) {
            Presenter.DefaultImpls.onDestroyView($this);
        }
        public static void forwardOnPause(PinCallbacks $this) {
            Presenter.DefaultImpls.onResume($this);
        }
        public static void forwardOnStop(PinCallbacks $this) {
            Presenter.DefaultImpls.onPause($this);
        }
        public static void forwardOnDestroy(PinCallbacks $this) {
            Presenter.DefaultImpls.onViewReady($this);
        }
    }
}
