package logging;

/**
 * A receiver of log records by level; each call gets the tag and the text, and the warn, error
 * and three-argument debug calls also the error that came with it.
 */
public interface LogProvider {
    void info(String tag, String txt);

    void warn(String tag, String txt, Throwable err);

    void error(String tag, String txt, Throwable err);

    void debug(String tag, String txt, Throwable err);

    void debug(String tag, String txt);

    void verbose(String tag, String txt);
}
