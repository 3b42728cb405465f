/*
 * Receives leveled log output as tag and message; warn and the WithThrowable methods also take an
 * error.
 */
package support;

public interface LogSink {
    void debug(String tag, String message);

    void debugWithThrowable(String tag, String message, Throwable error);

    void info(String tag, String message);

    void infoWithThrowable(String tag, String message, Throwable error);

    void verbose(String tag, String message);

    void warn(String tag, String message, Throwable error);
}
