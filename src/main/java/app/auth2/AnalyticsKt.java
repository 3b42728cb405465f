package app.auth2;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide holder of the auth listeners; Events passes app-wide auth events on to them.
 */
public final class AnalyticsKt {
    public static final AnalyticsKt INSTANCE = new AnalyticsKt();

    private static final CopyOnWriteArrayList<ServiceAuthListener> listeners = new CopyOnWriteArrayList<>();

    private AnalyticsKt() {
    }

    public final void addListener(ServiceAuthListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(ServiceAuthListener listener) {
        listeners.remove(listener);
    }

    public static final class Events {
        private Events() {
        }

        /** Tells every registered listener that the user has logged out. */
        public static void onLogout() {
            for (ServiceAuthListener listener : listeners) {
                listener.onLogout();
            }
        }
    }
}
