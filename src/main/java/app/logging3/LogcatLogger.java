/*
 * Writes log lines to Android Logcat under a fixed tag, dropping any line less severe than the
 * level held in a lazily resolved Logger2.LogLevel. The threshold is read through getLogLevel on
 * every call.
 */
package app.logging3;

import android.util.Log;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public class LogcatLogger implements Logger2 {
    private final String tag;
    private Lazy<? extends Logger2.LogLevel> logLevel;

    public LogcatLogger(Lazy<? extends Logger2.LogLevel> logLevel, String tag) {
        Intrinsics.checkNotNullParameter(logLevel, "logLevel");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.logLevel = logLevel;
        this.tag = tag;
    }

    /**
     * Compares declaration order, not getValue. With DEBUG configured (ordinal 1), VERBOSE (0) is
     * dropped and DEBUG, WARNING and ERROR pass. With NONE configured (ordinal 4), only NONE
     * passes, and the switch in log writes nothing for it.
     */
    private final boolean isLoggable(Logger2.LogLevel level) {
        return getLogLevel().getValue().ordinal() <= level.ordinal();
    }

    @Override
    public Lazy<LogLevel> getLogLevel() {
        return (Lazy<LogLevel>) this.logLevel;
    }

    public String getTag() {
        return this.tag;
    }

    @Override
    public void log(Logger2.LogLevel level, String message, Throwable e) {
        Intrinsics.checkNotNullParameter(level, "level");
        if (isLoggable(level)) {
            switch (level) {
                case VERBOSE:
                    Log.v(getTag(), message, e);
                    break;
                case DEBUG:
                    Log.d(getTag(), message, e);
                    break;
                case WARNING:
                    Log.w(getTag(), message, e);
                    break;
                case ERROR:
                    Log.e(getTag(), message, e);
                    break;
                case NONE:
                    break;
            }
        }
    }
}
