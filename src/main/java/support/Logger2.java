package support;

import java.util.Locale;

/**
 * Static facade over a LogSink. Every call does nothing until setLogger supplies a non-null sink,
 * and setLogger(null) silences logging again.
 */
public class Logger2 {
    /**
     * volatile, so a sink set on one thread is visible to logging calls on others.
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

        // The sink check comes first, so no formatting happens without a sink. Locale.US keeps 1.5
        // from becoming 1,5.
        final String message = String.format(Locale.US, format, params);
        delegate.debug(tag, message);
    }

    /**
     * Unlike warn, the throwable comes before the format string here.
     */
    public static void warnFormat(final String tag, final Throwable error, final String format, final Object... params) {
        if (!isInitialized()) {
            return;
        }

        final String message = String.format(Locale.US, format, params);
        delegate.warn(tag, message, error);
    }

    public static void info(String str, String str2) {
        if (!isInitialized()) {
            return;
        }
        delegate.info(str, str2);
    }

    public static void infoWithThrowable(String str, String str2, Throwable th) {
        if (!isInitialized()) {
            return;
        }
        delegate.infoWithThrowable(str, str2, th);
    }

    public static void infoFormat(String str, String str2, Object... objArr) {
        if (!isInitialized()) {
            return;
        }
        String format = String.format(Locale.US, str2, objArr);
        delegate.info(str, format);
    }

    public static void infoWithThrowableFormat(String str, Throwable th, String str2, Object... objArr) {
        if (!isInitialized()) {
            return;
        }
        String format = String.format(Locale.US, str2, objArr);
        delegate.infoWithThrowable(str, format, th);
    }

    public static void verbose(String str, String str2) {
        if (!isInitialized()) {
            return;
        }
        delegate.verbose(str, str2);
    }

    public static void debugWithThrowable(String str, String str2, Throwable th) {
        if (!isInitialized()) {
            return;
        }
        delegate.debugWithThrowable(str, str2, th);
    }

    public static void verboseFormat(String str, String str2, Object... objArr) {
        if (!isInitialized()) {
            return;
        }
        String format = String.format(Locale.US, str2, objArr);
        delegate.verbose(str, format);
    }

    private static boolean isInitialized() {
        return delegate != null;
    }

    public static void setLogger(LogSink log) {
        delegate = log;
    }

}
