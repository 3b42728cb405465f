package support;

/**
 * Receiver for Logger2 output; the throwable variants take the error as the last argument.
 */
public interface LogSink {
    void debug(String str, String str2);

    void debugWithThrowable(String str, String str2, Throwable th);

    void info(String str, String str2);

    void infoWithThrowable(String str, String str2, Throwable th);

    void verbose(String str, String str2);

    void warn(String str, String str2, Throwable th);
}
