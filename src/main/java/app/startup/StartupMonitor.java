package app.startup;

import android.app.Application;

/**
 * Holds the listener told when the kit's initialization starts and finishes. Until one is set,
 * the listener does nothing.
 */
public final class StartupMonitor {
    public static final StartupMonitor instance = new StartupMonitor();

    private static final Listener NONE = new Listener() {
    };

    private volatile Listener listener = NONE;

    private StartupMonitor() {
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener != null ? listener : NONE;
    }

    public interface Listener {

        default void onInitStart() {
        }

        default void onInitFinished(Application application) {
        }
    }
}
