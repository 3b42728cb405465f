package analytics2;

import time.TimeProvider;

/**
 * The services that the statistics code takes from the app.
 */
public final class ServiceRegistry {

    private static final TimeProvider TIME_PROVIDER = System::currentTimeMillis;

    private ServiceRegistry() {
    }

    /** The clock of the statistics: the system time. */
    public static TimeProvider timeProvider() {
        return TIME_PROVIDER;
    }
}
