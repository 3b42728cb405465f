/*
 * Each public method only chooses a priority and hands its parts to write; the formatting forms
 * pass through format first. The priority comes from the method's family: verbose, trace and
 * traceFormat log at VERBOSE; debug, debugf, logDebug, log, logFormat, logFormatted and logMessage
 * at DEBUG; info, i, infoFormat, logInfo and notice at INFO; warn, w, warnFormat, warning,
 * warningFormat and logWarning at WARN; and the families from error to critical at ERROR. No level
 * filter is applied before Log.println. ErrorLogger calls format and write directly, as they are
 * package-private.
 */
package logging;

import android.util.Log;

import java.util.Locale;

/**
 * Static log calls of the notify and verify libraries, written to android.util.Log. Every level
 * takes a plain message, a format with arguments, or a message or format with a Throwable.
 */
public final class Logger2 {

    /**
     * The private constructor leaves the class usable only through its static methods.
     */
    private Logger2() {
    }

    /**
     * The plain form skips format entirely, so a message such as "100% done" is logged as written.
     */
    public static void verbose(String tag, String message) {
        write(Log.VERBOSE, tag, message, null);
    }

    /**
     * Formats with Locale.US before logging: verbose(tag, "took %d ms", 42) logs "took 42 ms", and
     * "%.1f" of 2.5 gives "2.5" whatever the device's language.
     */
    public static void verbose(String tag, String format, Object... args) {
        write(Log.VERBOSE, tag, format(format, args), null);
    }

    /**
     * Java prefers this fixed-arity form to the varargs one whenever the third argument fits
     * Throwable, so verbose(tag, "x=%s", null) lands here: the null is taken as the error, and the
     * text stays "x=%s" rather than becoming "x=null".
     */
    public static void verbose(String tag, String message, Throwable error) {
        write(Log.VERBOSE, tag, message, error);
    }

    /**
     * The error comes before the format here, which keeps this form apart from the formatting one:
     * verbose(tag, err, "failed %s", 42) writes "failed 42" with the stack trace after it.
     */
    public static void verbose(String tag, Throwable error, String format, Object... args) {
        write(Log.VERBOSE, tag, format(format, args), error);
    }

    /**
     * The trace family maps to VERBOSE too, so its records have the same priority as verbose's and
     * a logcat priority filter cannot tell them apart.
     */
    public static void trace(String tag, String message) {
        write(Log.VERBOSE, tag, message, null);
    }

    public static void trace(String tag, String format, Object... args) {
        write(Log.VERBOSE, tag, format(format, args), null);
    }

    /**
     * With a null error this gives the same record as the two-argument form, because write adds a
     * trace only for a non-null error.
     */
    public static void trace(String tag, String message, Throwable error) {
        write(Log.VERBOSE, tag, message, error);
    }

    public static void trace(String tag, Throwable error, String format, Object... args) {
        write(Log.VERBOSE, tag, format(format, args), error);
    }

    /**
     * This form takes the message as is, even though the family's name speaks of a format; a %
     * stays in the text.
     */
    public static void traceFormat(String tag, String message) {
        write(Log.VERBOSE, tag, message, null);
    }

    /**
     * String.format ignores arguments the format does not use, but a missing one, as in "%s/%s"
     * with a single argument, throws MissingFormatArgumentException out of this call.
     */
    public static void traceFormat(String tag, String format, Object... args) {
        write(Log.VERBOSE, tag, format(format, args), null);
    }

    public static void traceFormat(String tag, String message, Throwable error) {
        write(Log.VERBOSE, tag, message, error);
    }

    public static void traceFormat(String tag, Throwable error, String format, Object... args) {
        write(Log.VERBOSE, tag, format(format, args), error);
    }

    /**
     * The DEBUG family is the largest here, with seven names that all lead to the same write call.
     */
    public static void debug(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    /**
     * A mismatched specifier, such as %d given a String, makes String.format throw
     * IllegalFormatConversionException to the caller instead of logging.
     */
    public static void debug(String tag, String format, Object... args) {
        write(Log.DEBUG, tag, format(format, args), null);
    }

    /**
     * A message with a null error gives just the message; a null message with an error gives an
     * empty first line followed by the stack trace.
     */
    public static void debug(String tag, String message, Throwable error) {
        write(Log.DEBUG, tag, message, error);
    }

    public static void debug(String tag, Throwable error, String format, Object... args) {
        write(Log.DEBUG, tag, format(format, args), error);
    }

    /**
     * debugf matches debug call for call; both end in write with Log.DEBUG.
     */
    public static void debugf(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void debugf(String tag, String format, Object... args) {
        write(Log.DEBUG, tag, format(format, args), null);
    }

    public static void debugf(String tag, String message, Throwable error) {
        write(Log.DEBUG, tag, message, error);
    }

    public static void debugf(String tag, Throwable error, String format, Object... args) {
        write(Log.DEBUG, tag, format(format, args), error);
    }

    /**
     * logDebug takes the same four shapes and forwards the same way, so moving a call between the
     * debug names changes nothing in the output.
     */
    public static void logDebug(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void logDebug(String tag, String format, Object... args) {
        write(Log.DEBUG, tag, format(format, args), null);
    }

    public static void logDebug(String tag, String message, Throwable error) {
        write(Log.DEBUG, tag, message, error);
    }

    public static void logDebug(String tag, Throwable error, String format, Object... args) {
        write(Log.DEBUG, tag, format(format, args), error);
    }

    /**
     * A call log(tag, "a", "b") has no Throwable and so runs through format, which ignores the
     * unused "b" and logs "a".
     */
    public static void log(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    /**
     * args arrives null when a caller passes a null array explicitly; format then returns the text
     * unchanged.
     */
    public static void log(String tag, String format, Object... args) {
        write(Log.DEBUG, tag, format(format, args), null);
    }

    public static void log(String tag, String message, Throwable error) {
        write(Log.DEBUG, tag, message, error);
    }

    public static void log(String tag, Throwable error, String format, Object... args) {
        write(Log.DEBUG, tag, format(format, args), error);
    }

    /**
     * Same DEBUG mapping as log; the name adds no behaviour of its own.
     */
    public static void logFormat(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void logFormat(String tag, String format, Object... args) {
        write(Log.DEBUG, tag, format(format, args), null);
    }

    public static void logFormat(String tag, String message, Throwable error) {
        write(Log.DEBUG, tag, message, error);
    }

    public static void logFormat(String tag, Throwable error, String format, Object... args) {
        write(Log.DEBUG, tag, format(format, args), error);
    }

    public static void logFormatted(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void logFormatted(String tag, String format, Object... args) {
        write(Log.DEBUG, tag, format(format, args), null);
    }

    public static void logFormatted(String tag, String message, Throwable error) {
        write(Log.DEBUG, tag, message, error);
    }

    public static void logFormatted(String tag, Throwable error, String format, Object... args) {
        write(Log.DEBUG, tag, format(format, args), error);
    }

    /**
     * Text taken from a response that may contain % is logged verbatim through this form, while
     * the varargs form with any argument would read it as a format.
     */
    public static void logMessage(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void logMessage(String tag, String format, Object... args) {
        write(Log.DEBUG, tag, format(format, args), null);
    }

    public static void logMessage(String tag, String message, Throwable error) {
        write(Log.DEBUG, tag, message, error);
    }

    public static void logMessage(String tag, Throwable error, String format, Object... args) {
        write(Log.DEBUG, tag, format(format, args), error);
    }

    /**
     * Records from info, i, infoFormat, logInfo and notice all share Log.INFO.
     */
    public static void info(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    /**
     * info(tag, "%d items", count) boxes count into the args array; with count 3 the record reads
     * "3 items".
     */
    public static void info(String tag, String format, Object... args) {
        write(Log.INFO, tag, format(format, args), null);
    }

    /**
     * The message line comes first, then a newline and the full stack trace from
     * Log.getStackTraceString, all in one Log.println call.
     */
    public static void info(String tag, String message, Throwable error) {
        write(Log.INFO, tag, message, error);
    }

    public static void info(String tag, Throwable error, String format, Object... args) {
        write(Log.INFO, tag, format(format, args), error);
    }

    /**
     * The single-letter alias behaves exactly like info.
     */
    public static void i(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void i(String tag, String format, Object... args) {
        write(Log.INFO, tag, format(format, args), null);
    }

    public static void i(String tag, String message, Throwable error) {
        write(Log.INFO, tag, message, error);
    }

    public static void i(String tag, Throwable error, String format, Object... args) {
        write(Log.INFO, tag, format(format, args), error);
    }

    public static void infoFormat(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void infoFormat(String tag, String format, Object... args) {
        write(Log.INFO, tag, format(format, args), null);
    }

    public static void infoFormat(String tag, String message, Throwable error) {
        write(Log.INFO, tag, message, error);
    }

    public static void infoFormat(String tag, Throwable error, String format, Object... args) {
        write(Log.INFO, tag, format(format, args), error);
    }

    public static void logInfo(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void logInfo(String tag, String format, Object... args) {
        write(Log.INFO, tag, format(format, args), null);
    }

    public static void logInfo(String tag, String message, Throwable error) {
        write(Log.INFO, tag, message, error);
    }

    public static void logInfo(String tag, Throwable error, String format, Object... args) {
        write(Log.INFO, tag, format(format, args), error);
    }

    /**
     * notice logs at INFO, not at a level of its own; android.util.Log has no notice priority.
     */
    public static void notice(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void notice(String tag, String format, Object... args) {
        write(Log.INFO, tag, format(format, args), null);
    }

    public static void notice(String tag, String message, Throwable error) {
        write(Log.INFO, tag, message, error);
    }

    public static void notice(String tag, Throwable error, String format, Object... args) {
        write(Log.INFO, tag, format(format, args), error);
    }

    public static void warn(String tag, String message) {
        write(Log.WARN, tag, message, null);
    }

    public static void warn(String tag, String format, Object... args) {
        write(Log.WARN, tag, format(format, args), null);
    }

    /**
     * warn(tag, "retrying", e) keeps the exception's trace, and so does warn(tag, "retrying %s",
     * e): with an exception as the only extra argument this form is chosen, so "%s" stays in the
     * text.
     */
    public static void warn(String tag, String message, Throwable error) {
        write(Log.WARN, tag, message, error);
    }

    public static void warn(String tag, Throwable error, String format, Object... args) {
        write(Log.WARN, tag, format(format, args), error);
    }

    public static void w(String tag, String message) {
        write(Log.WARN, tag, message, null);
    }

    public static void w(String tag, String format, Object... args) {
        write(Log.WARN, tag, format(format, args), null);
    }

    public static void w(String tag, String message, Throwable error) {
        write(Log.WARN, tag, message, error);
    }

    public static void w(String tag, Throwable error, String format, Object... args) {
        write(Log.WARN, tag, format(format, args), error);
    }

    public static void warnFormat(String tag, String message) {
        write(Log.WARN, tag, message, null);
    }

    public static void warnFormat(String tag, String format, Object... args) {
        write(Log.WARN, tag, format(format, args), null);
    }

    public static void warnFormat(String tag, String message, Throwable error) {
        write(Log.WARN, tag, message, error);
    }

    /**
     * Here the format is applied and the error kept: warnFormat(tag, e, "retry %d of %d", 2, 5)
     * writes "retry 2 of 5" above the trace.
     */
    public static void warnFormat(String tag, Throwable error, String format, Object... args) {
        write(Log.WARN, tag, format(format, args), error);
    }

    public static void warning(String tag, String message) {
        write(Log.WARN, tag, message, null);
    }

    public static void warning(String tag, String format, Object... args) {
        write(Log.WARN, tag, format(format, args), null);
    }

    public static void warning(String tag, String message, Throwable error) {
        write(Log.WARN, tag, message, error);
    }

    public static void warning(String tag, Throwable error, String format, Object... args) {
        write(Log.WARN, tag, format(format, args), error);
    }

    public static void warningFormat(String tag, String message) {
        write(Log.WARN, tag, message, null);
    }

    public static void warningFormat(String tag, String format, Object... args) {
        write(Log.WARN, tag, format(format, args), null);
    }

    public static void warningFormat(String tag, String message, Throwable error) {
        write(Log.WARN, tag, message, error);
    }

    public static void warningFormat(String tag, Throwable error, String format, Object... args) {
        write(Log.WARN, tag, format(format, args), error);
    }

    public static void logWarning(String tag, String message) {
        write(Log.WARN, tag, message, null);
    }

    public static void logWarning(String tag, String format, Object... args) {
        write(Log.WARN, tag, format(format, args), null);
    }

    public static void logWarning(String tag, String message, Throwable error) {
        write(Log.WARN, tag, message, error);
    }

    public static void logWarning(String tag, Throwable error, String format, Object... args) {
        write(Log.WARN, tag, format(format, args), error);
    }

    /**
     * With no Throwable only the line is written; the current call stack is not captured.
     */
    public static void error(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void error(String tag, String format, Object... args) {
        write(Log.ERROR, tag, format(format, args), null);
    }

    public static void error(String tag, String message, Throwable error) {
        write(Log.ERROR, tag, message, error);
    }

    public static void error(String tag, Throwable error, String format, Object... args) {
        write(Log.ERROR, tag, format(format, args), error);
    }

    public static void errorFormat(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void errorFormat(String tag, String format, Object... args) {
        write(Log.ERROR, tag, format(format, args), null);
    }

    public static void errorFormat(String tag, String message, Throwable error) {
        write(Log.ERROR, tag, message, error);
    }

    public static void errorFormat(String tag, Throwable error, String format, Object... args) {
        write(Log.ERROR, tag, format(format, args), error);
    }

    /**
     * The cause is optional here too: the two-argument form logs without any trace.
     */
    public static void errorWithCause(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void errorWithCause(String tag, String format, Object... args) {
        write(Log.ERROR, tag, format(format, args), null);
    }

    public static void errorWithCause(String tag, String message, Throwable error) {
        write(Log.ERROR, tag, message, error);
    }

    public static void errorWithCause(String tag, Throwable error, String format, Object... args) {
        write(Log.ERROR, tag, format(format, args), error);
    }

    public static void exception(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void exception(String tag, String format, Object... args) {
        write(Log.ERROR, tag, format(format, args), null);
    }

    public static void exception(String tag, String message, Throwable error) {
        write(Log.ERROR, tag, message, error);
    }

    public static void exception(String tag, Throwable error, String format, Object... args) {
        write(Log.ERROR, tag, format(format, args), error);
    }

    /**
     * This plain form only writes a record at ERROR; it throws nothing itself, so the caller
     * carries on.
     */
    public static void fail(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void fail(String tag, String format, Object... args) {
        write(Log.ERROR, tag, format(format, args), null);
    }

    public static void fail(String tag, String message, Throwable error) {
        write(Log.ERROR, tag, message, error);
    }

    public static void fail(String tag, Throwable error, String format, Object... args) {
        write(Log.ERROR, tag, format(format, args), error);
    }

    public static void logError(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void logError(String tag, String format, Object... args) {
        write(Log.ERROR, tag, format(format, args), null);
    }

    public static void logError(String tag, String message, Throwable error) {
        write(Log.ERROR, tag, message, error);
    }

    public static void logError(String tag, Throwable error, String format, Object... args) {
        write(Log.ERROR, tag, format(format, args), error);
    }

    public static void logException(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void logException(String tag, String format, Object... args) {
        write(Log.ERROR, tag, format(format, args), null);
    }

    public static void logException(String tag, String message, Throwable error) {
        write(Log.ERROR, tag, message, error);
    }

    public static void logException(String tag, Throwable error, String format, Object... args) {
        write(Log.ERROR, tag, format(format, args), error);
    }

    /**
     * critical has no priority above ERROR here; no method in the class uses Log.ASSERT.
     */
    public static void critical(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void critical(String tag, String format, Object... args) {
        write(Log.ERROR, tag, format(format, args), null);
    }

    public static void critical(String tag, String message, Throwable error) {
        write(Log.ERROR, tag, message, error);
    }

    public static void critical(String tag, Throwable error, String format, Object... args) {
        write(Log.ERROR, tag, format(format, args), error);
    }

    /**
     * A null format is returned as null and becomes an empty message in write. With arguments,
     * Locale.US fixes digits and separators, so "%,.1f" of 1234.5 gives "1,234.5" on any device.
     */
    static String format(String format, Object... args) {
        // Without arguments the text is taken as it is, so a stray % does not throw.
        if (format == null || args == null || args.length == 0) {
            return format;
        }
        return String.format(Locale.US, format, args);
    }

    /**
     * Builds one text from the parts and passes it in a single Log.println call: a null message
     * counts as empty, a non-null error adds a newline and its stack trace, and a null tag becomes
     * Notify.
     */
    static void write(int priority, String tag, String message, Throwable error) {
        String text = message == null ? "" : message;
        if (error != null) {
            text = text + "\n" + Log.getStackTraceString(error);
        }
        Log.println(priority, tag == null ? "Notify" : tag, text);
    }
}
