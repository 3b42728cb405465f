/*
 * Defines a logger contract with a level threshold, the ordered LogLevel scale, and a helper that
 * fills in defaults for log arguments.
 */
package app.logging3;

import kotlin.Lazy;

public interface Logger2 {

    /**
     * Declared from most to least verbose, so ordinal rises from VERBOSE to NONE while the stored
     * number falls from 4 to 0.
     */
    public static enum LogLevel {
        VERBOSE(4),
        DEBUG(3),
        WARNING(2),
        ERROR(1),
        NONE(0);

        private final int level;

        LogLevel(int level) {
            this.level = level;
        }

        public final int getValue() {
            return this.level;
        }
    }

    public final class LoggerDefaults {
        public LoggerDefaults() {
        }

        /**
         * Fills in default arguments: bit 2 of mask clears message and bit 4 clears error. Any
         * non-null superCall is rejected.
         */
        public static void log(Logger2 logger, LogLevel level, String message, Throwable error, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: log");
            }
            if ((mask & 2) != 0) {
                message = null;
            }
            if ((mask & 4) != 0) {
                error = null;
            }
            logger.log(level, message, error);
        }
    }

    Lazy<LogLevel> getLogLevel();

    /**
     * Implementations decide from the level whether to write; message and error may be null, as
     * LoggerDefaults passes them.
     */
    void log(LogLevel logLevel,String message,Throwable error);
}
