/*
 * Backs the logging API with Android Log. Each call first asks Log.isLoggable whether its tag and
 * level are enabled. It then formats the message or passes it through to emit, which appends any
 * throwable's stack trace and writes a single Log.println entry under the tag fixed at
 * construction.
 */
package logging;

import android.util.Log;

import loghelpers.AbstractLogger;
import loghelpers.FormattedMessage;
import loghelpers.MessageFormatter;

class AndroidLogger extends AbstractLogger {
    AndroidLogger(String tag) {
        this.name = tag;
    }

    /**
     * Formatting work is skipped entirely when the level is off. A throwable in the formatted
     * result is appended as a stack trace by emit.
     */
    private void logFormatted(int level, String pattern, Object... args) {
        if (isLoggable(level)) {
            FormattedMessage formatted = MessageFormatter.format(pattern, args);
            this.emit(level, formatted.getMessage(), formatted.getThrowable());
        }
    }

    private boolean isLoggable(int level) {
        return Log.isLoggable(name, level);
    }

    private void logThrowable(int level, String message, Throwable throwable) {
        if (isLoggable(level)) {
            this.emit(level, message, throwable);
        }
    }

    private void emit(int level, String msg, Throwable throwable) {
        if (throwable != null) {
            // The stack trace goes into the same entry after a newline, so the message and its
            // trace stay together in the log.
            msg += "\n" + Log.getStackTraceString(throwable);
        }

        Log.println(level, this.name, msg);
    }

    @Override
    public void error(String msg) {
        // Levels 3 to 6 passed by these methods are Log.DEBUG, INFO, WARN and ERROR.
        this.logThrowable(6, msg, null);
    }

    @Override
    public void warn(String msg, Object arg1, Object arg2) {
        this.logFormatted(5, msg, arg1, arg2);
    }

    @Override
    public void warnSingle(String msg, Object arg) {
        this.logFormatted(5, msg, arg);
    }

    @Override
    public void errorThrowable(String msg, Throwable throwable) {
        this.logThrowable(6, msg, throwable);
    }

    @Override
    public void debug(String msg) {
        this.logThrowable(3, msg, null);
    }

    @Override
    public void info(String msg) {
        this.logThrowable(4, msg, null);
    }

    @Override
    public void warnPlain(String msg) {
        this.logThrowable(5, msg, null);
    }
}
