/*
 * Turns a throwable into one debug message with the thread name, the message and the full stack
 * trace, and passes it to TinyLog. It does nothing for a null throwable or while Tiny's debug flag
 * is off.
 */
package app.imagecompress;

import tiny.Tiny;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CompressErrorLogger {

    public static void logException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        if (!Tiny.getInstance().isDebug()) {
            return;
        }

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // Printing into a StringWriter captures the stack trace as text instead of sending it to
        // stderr.
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        String stacktrace = stringWriter.toString();

        TinyLog.log("an exception appeared in the process of compression! exception information:"
            + "\nthread-name:" + Thread.currentThread().getName() + "\nexception-message:" + throwable.getMessage() + "\nstacktrace:"
            + stacktrace);
    }
}
