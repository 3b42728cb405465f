/*
 * All methods, aliases included, end in Logger2.write at Log.ERROR; the only work done here is
 * choosing the tag and the message. The one-argument forms use the tag Notify and the fixed text
 * "Unexpected error", and the formatting forms build their text through Logger2.format first.
 */
package logging;

import android.util.Log;

/**
 * Reports failures that should not happen in the notify library: each one is written to the
 * error log with its stack trace.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void report(Throwable error) {
        Logger2.write(Log.ERROR, "Notify", "Unexpected error", error);
    }

    public static void report(String tag, String message, Throwable error) {
        Logger2.write(Log.ERROR, tag, message, error);
    }

    /**
     * reportFormatted, error and errorFormat below all forward here, so they share its argument
     * order: tag, error, then format and arguments.
     */
    public static void report(String tag, Throwable error, String format, Object... args) {
        Logger2.write(Log.ERROR, tag, Logger2.format(format, args), error);
    }

    public static void reportFormatted(String tag, Throwable error, String format, Object... args) {
        report(tag, error, format, args);
    }

    public static void error(String tag, String message, Throwable error) {
        report(tag, message, error);
    }

    public static void error(String tag, Throwable error, String format, Object... args) {
        report(tag, error, format, args);
    }

    public static void errorFormat(String tag, Throwable error, String format, Object... args) {
        report(tag, error, format, args);
    }

    public static void log(Throwable error) {
        report(error);
    }

    public static void log(String tag, String message, Throwable error) {
        report(tag, message, error);
    }
}
