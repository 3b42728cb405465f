/*
 * Routes log calls to a lazily built set of writers. The set starts with a logcat writer, and each
 * addExtLogger call adds another. The level methods redact the message, turn the level into a
 * priority number and pass it to the composite, which forwards it to every writer. Each writer
 * then maps that number to its own level.
 */
package app.logging

import app.logging2.ErrorLogger
import redaction.Redactor

object Logger2 {

    /**
     * Kotlin's lazy is synchronized by default, so the first log call from any thread builds the
     * composite exactly once, holding only the logcat writer.
     */
    private val composite = lazy { CompositeLogWriter.of(LogcatWriter()) }

    private val _composite: CompositeLogWriter
        get() = composite.value

    /**
     * Each call wraps the logger in a new ExtLoggerWriter, which does not override equals. Adding
     * the same logger twice therefore makes it receive every message twice.
     */
    fun addExtLogger(extLogger: app.logging3.Logger2) {
        _composite.add(ExtLoggerWriter(extLogger))
    }

    fun debug(message: String?) {
        _composite.write(1, Redactor.instance.getRedactor().redact(message), null)
    }

    fun error(message: String?) {
        _composite.write(4, Redactor.instance.getRedactor().redact(message), null)
    }

    fun errorWithCause(message: String?, throwable: Throwable?) {
        _composite.write(4, Redactor.instance.getRedactor().redact(message), throwable)
    }

    /**
     * The message here is a fixed text and skips the redactor. The throwable reaches every writer
     * unchanged.
     */
    fun logError(throwable: Throwable?) {
        _composite.write(4, "An error occurred", throwable)
    }

    /**
     * Priority 2 has no branch of its own in either writer, so info messages end up as verbose.
     */
    fun info(message: String?) {
        _composite.write(2, Redactor.instance.getRedactor().redact(message), null)
    }

    fun warn(message: String?) {
        _composite.write(3, Redactor.instance.getRedactor().redact(message), null)
    }

    private class ExtLoggerWriter(private val extLogger: app.logging3.Logger2) :
        LogWriter {

        /**
         * A null message reaches the external logger as the text "null", because toString on a
         * null String? returns that.
         */
        override fun write(priority: Int, message: String?, throwable: Throwable?) {
            when (priority) {
                1 -> extLogger.log(
                    app.logging3.Logger2.LogLevel.DEBUG,
                    message.toString(),
                    throwable
                )
                3 -> extLogger.log(
                    app.logging3.Logger2.LogLevel.WARNING,
                    message.toString(),
                    throwable
                )
                4 -> extLogger.log(
                    app.logging3.Logger2.LogLevel.ERROR,
                    message.toString(),
                    throwable
                )
                else -> extLogger.log(
                    app.logging3.Logger2.LogLevel.VERBOSE,
                    message.toString(),
                    throwable
                )
            }
        }
    }

    /** Priority 1 is debug, 3 warning, 4 error; any other value is logged as verbose. */
    interface LogWriter {
        fun write(priority: Int, message: String? = null, throwable: Throwable? = null)
    }

    /**
     * The set comes from toMutableSet, which gives a LinkedHashSet. Writers are called in the
     * order they were added, logcat first.
     */
    private class CompositeLogWriter(private val loggers: MutableSet<LogWriter>) :
        LogWriter {

        override fun write(priority: Int, message: String?, throwable: Throwable?) {
            loggers.forEach { it.write(priority, message, throwable) }
        }

        fun add(logger: LogWriter): Boolean {
            return loggers.add(logger)
        }

        companion object Factory {
            fun of(vararg logger: LogWriter): CompositeLogWriter {
                return CompositeLogWriter(logger.toMutableSet())
            }
        }
    }

    private class LogcatWriter : LogWriter {

        override fun write(priority: Int, message: String?, throwable: Throwable?) {
            // Redacts whatever it receives, so on this path text from debug, info, warn and error
            // goes through the redactor twice, and logError's fixed message once.
            val secured = Redactor.instance.getRedactor().redact(message).toString()
            when (priority) {
                1 -> {
                    if (throwable != null) {
                        ErrorLogger.debug(throwable, secured)
                    } else {
                        ErrorLogger.debug(secured)
                    }
                }
                3 -> {
                    if (throwable != null) {
                        ErrorLogger.warn(throwable, secured)
                    } else {
                        ErrorLogger.warn(secured)
                    }
                }
                4 -> {
                    if (throwable != null) {
                        ErrorLogger.error(throwable, secured)
                    } else {
                        ErrorLogger.error(secured)
                    }
                }
                else -> {
                    if (throwable != null) {
                        ErrorLogger.verbose(throwable, secured)
                    } else {
                        ErrorLogger.verbose(secured)
                    }
                }
            }
        }
    }
}
