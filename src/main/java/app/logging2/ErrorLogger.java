/*
 * A process-wide logger whose output depends on two settings that are read on each call: the
 * writer given to start and the list given to setTargets. Every public static method funnels into
 * print with a level. print appends the throwable's stack trace, then writes to the Android log,
 * the file writer, or both. The fields are volatile and print reads targets once into a local, so
 * one call checks both conditions against the same list even while another thread replaces it.
 */
package app.logging2;

import android.util.Log;

import java.util.Collections;
import java.util.List;

import logcat.settings.LogWriter;

/**
 * Process-wide logger of the library. Messages go to the targets set with setTargets: CONSOLE and
 * LOGCAT print to the Android log, FILE and CHUNK go to the file writer given to start. Before
 * start only the Android log is used.
 */
public final class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    public static final ErrorLogger instance = new ErrorLogger();

    public enum Level {
        /**
         * Each level carries its android.util.Log priority, which the Android log uses; the file
         * writer receives the level itself.
         */
        v(Log.VERBOSE), d(Log.DEBUG), i(Log.INFO), w(Log.WARN), e(Log.ERROR);

        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public int getPriority() {
            return priority;
        }
    }

    /** Told when a log archive is being made and when it is ready (or failed). */
    public interface Callback {
        void onStart(String path);

        void onResult(String path, boolean success);
    }

    private volatile LogWriter writer;
    private volatile Callback callback;
    /**
     * Starts as LOGCAT only; setTargets replaces the whole list rather than adding to it.
     */
    private volatile List<LogTarget> targets = Collections.singletonList(LogTarget.LOGCAT);

    private ErrorLogger() {
    }

    public boolean isStarted() {
        // Started means a writer has been given; start with a null writer leaves the logger
        // unstarted.
        return writer != null;
    }

    public synchronized void start(LogWriter writer, Callback callback) {
        this.writer = writer;
        this.callback = callback;
    }

    public void setTargets(List<LogTarget> targets) {
        this.targets = targets;
    }

    public List<LogTarget> getTargets() {
        return targets;
    }

    /** Packs the log files into the archive and tells the callback given to start. */
    public void archiveLogs() {
        // Read once into locals so the null check and the later calls use the same writer and
        // callback.
        LogWriter current = writer;
        Callback cb = callback;
        // Without a writer there is nothing to archive, and the callback is not told.
        if (current == null) {
            return;
        }
        String path = current.getArchivePath();
        if (cb != null) {
            cb.onStart(path);
        }
        // Runs on the caller's thread; onResult gets the outcome with the same path that onStart
        // received.
        boolean ok = current.archive();
        if (cb != null) {
            cb.onResult(path, ok);
        }
    }

    private void print(Level level, Throwable throwable, String message) {
        // A null message becomes empty text, so a throwable-only call prints a newline followed by
        // the stack trace.
        String text = message == null ? "" : message;
        if (throwable != null) {
            text = text + "\n" + Log.getStackTraceString(throwable);
        }
        List<LogTarget> current = targets;
        // Without a writer the Android log is always used, whatever the targets are; with one,
        // only CONSOLE or LOGCAT selects it. With a writer and the list [FILE], a message goes to
        // the file alone.
        boolean toAndroid = writer == null || current.contains(LogTarget.CONSOLE) || current.contains(LogTarget.LOGCAT);
        if (toAndroid) {
            Log.println(level.getPriority(), TAG, text);
        }
        LogWriter fileWriter = writer;
        if (fileWriter != null && (current.contains(LogTarget.FILE) || current.contains(LogTarget.CHUNK))) {
            fileWriter.println(level, TAG, text);
        }
    }

    public static void verbose(String message) {
        instance.print(Level.v, null, message);
    }

    public static void verbose(Throwable throwable, String message) {
        instance.print(Level.v, throwable, message);
    }

    public static void debug(String message) {
        instance.print(Level.d, null, message);
    }

    public static void debug(Throwable throwable, String message) {
        instance.print(Level.d, throwable, message);
    }

    public static void warn(String message) {
        instance.print(Level.w, null, message);
    }

    public static void warn(Throwable throwable, String message) {
        instance.print(Level.w, throwable, message);
    }

    public static void error(String message) {
        instance.print(Level.e, null, message);
    }

    public static void error(Throwable throwable, String message) {
        instance.print(Level.e, throwable, message);
    }

    /**
     * log, logError(Throwable) and logException all print at error level with no message.
     */
    public static void log(Throwable throwable) {
        instance.print(Level.e, throwable, null);
    }

    public static void logError(Throwable throwable) {
        instance.print(Level.e, throwable, null);
    }

    public static void logError(String message) {
        instance.print(Level.e, null, message);
    }

    public static void logException(Throwable throwable) {
        instance.print(Level.e, throwable, null);
    }
}
