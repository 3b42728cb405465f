// Stand-in for the maker's sign-in SDK (its crash/telemetry hook): keeps nothing.
package telemetry;

import android.app.Application;

public final class Telemetry {

    private Telemetry() {
    }

    public static void setApplication(Application application) {
    }

    public static void setProcessName(String processName) {
    }
}
