/*
 * Static logging front that forwards each call to one LogSink installed with setLogger. Until a
 * sink is set, or after null is set, every method returns at once, so no message is formatted and
 * nothing is written. The Format variants build text with String.format under Locale.US before
 * forwarding, so digits and separators do not follow the device locale; for example,
 * debugFormat("Net", "%d of %d", 3, 5) sends "3 of 5".
 */
package support;

import java.util.Locale;

public class Logger2 {
    /**
     * Volatile so a sink set on one thread is seen by calls on other threads without further
     * locking.
     */
    private static volatile LogSink delegate;

    public static void debug(final String tag,
                             final String message) {
        if (!isInitialized()) {
            return;
        }

        delegate.debug(tag, message);
    }

    public static void warn(final String tag,
                            final String message,
                            final Throwable error) {
        if (!isInitialized()) {
            return;
        }

        delegate.warn(tag, message, error);
    }

    public static void debugFormat(final String tag,
                                   final String format,
                                   final Object... params) {
        if (!isInitialized()) {
            return;
        }

        // Formatting runs only after the sink check, so a malformed format string throws
        // IllegalFormatException only while a sink is set.
        final String message = String.format(Locale.US, format, params);
        delegate.debug(tag, message);
    }

    /**
     * The error comes before the format string here because the varargs params must be the last
     * parameter.
     */
    public static void warnFormat(final String tag, final Throwable error, final String format, final Object... params) {
        if (!isInitialized()) {
            return;
        }

        final String message = String.format(Locale.US, format, params);
        delegate.warn(tag, message, error);
    }

    public static void info(String tag, String message) {
        if (!isInitialized()) {
            return;
        }
        delegate.info(tag, message);
    }

    public static void infoWithThrowable(String tag, String message, Throwable error) {
        if (!isInitialized()) {
            return;
        }
        delegate.infoWithThrowable(tag, message, error);
    }

    public static void infoFormat(String tag, String format, Object... params) {
        if (!isInitialized()) {
            return;
        }
        String message = String.format(Locale.US, format, params);
        delegate.info(tag, message);
    }

    public static void infoWithThrowableFormat(String tag, Throwable error, String format, Object... params) {
        if (!isInitialized()) {
            return;
        }
        String message = String.format(Locale.US, format, params);
        delegate.infoWithThrowable(tag, message, error);
    }

    public static void verbose(String tag, String message) {
        if (!isInitialized()) {
            return;
        }
        delegate.verbose(tag, message);
    }

    public static void debugWithThrowable(String tag, String message, Throwable error) {
        if (!isInitialized()) {
            return;
        }
        delegate.debugWithThrowable(tag, message, error);
    }

    public static void verboseFormat(String tag, String format, Object... params) {
        if (!isInitialized()) {
            return;
        }
        String message = String.format(Locale.US, format, params);
        delegate.verbose(tag, message);
    }

    private static boolean isInitialized() {
        return delegate != null;
    }

    /**
     * Replaces any earlier sink; passing null turns all logging off again.
     */
    public static void setLogger(LogSink log) {
        delegate = log;
    }

}
