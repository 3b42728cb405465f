/*
 * Reads the system wall-clock time in milliseconds through one static call.
 */
package clock;

public final class TimeUtils {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
