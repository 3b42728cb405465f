// Stand-in for the maker's sign-in SDK (its device logger switch): only holds the flag.
package device;

public final class Logger {

    private static volatile boolean enabled;

    private Logger() {
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
