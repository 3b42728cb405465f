/*
 * log appends the throwable's stack trace text to the message and hands the result to the
 * subclass's println. The static helpers emulate default arguments by forcing printStackTrace to
 * false when its mask bit is set.
 */
package app.logging4;

import app.logging2.ErrorLogger;

public abstract class BaseLogger {

    // Calls log, replacing printStackTrace with false when its bit is set in the mask
    public static void logWithDefaults(BaseLogger logger, ErrorLogger.Level type, String tag, String message,
                                       Throwable throwable, boolean printStackTrace, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: log");
        }
        // printStackTrace is the fifth parameter, hence bit 0x10; mask 0x10 logs with false
        // whatever value is passed.
        logger.log(type, tag, message, throwable, (mask & 0x10) != 0 ? false : printStackTrace);
    }

    // Calls println, replacing printStackTrace with false when its bit is set in the mask
    public static void printlnWithDefaults(BaseLogger logger, ErrorLogger.Level type, String tag, String message,
                                           boolean printStackTrace, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: log");
        }
        // Here printStackTrace is the fourth parameter, so bit 8 applies.
        logger.println(type, tag, message, (mask & 8) != 0 ? false : printStackTrace);
    }

    public void log(ErrorLogger.Level type, String tag, String message, Throwable throwable, boolean printStackTrace) {
        // A null throwable leaves message as is; otherwise message and trace are joined by a
        // newline, so a null message appears as the text null.
        println(type, tag, throwable != null ? message + "\n" + kotlin.ExceptionsKt.stackTraceToString(throwable) : message, printStackTrace);
    }

    public abstract void println(ErrorLogger.Level type, String tag, String message, boolean printStackTrace);

    public void flush() {}

}
