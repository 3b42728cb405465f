package q00;

import android.os.Handler;
import android.os.Looper;

import notify.internal.ActivationMode;
import notify.internal.NotifyCore;

/**
 * Brings the library's shared state up once its context is set: the handler its tasks run on, and
 * whether it is enabled (not while activation is disabled).
 */
public final class StateLoader {

    private StateLoader() {
    }

    public static NotifyCore load(NotifyCore core) {
        NotifyCore.LibraryState state = core.state;
        if (state.context == null) {
            return null;
        }
        if (!state.initialized) {
            state.handler = new Handler(Looper.getMainLooper());
            state.enabled = core.networkSettings.activation != ActivationMode.DISABLED;
            state.initialized = true;
        }
        return core;
    }
}
