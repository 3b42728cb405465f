package app.logging

/**
 * The sign-in SDK's log. Every call goes to [Logger2], so SDK messages pass through the same
 * redaction and writers as the app's own.
 */
object AppLogger {

    /** Also sends the SDK's log to the logger its config names. */
    @JvmStatic
    fun setLogger(logger: app.logging3.Logger2) = Logger2.addExtLogger(logger)

    @JvmStatic
    fun debug(message: String?) = Logger2.debug(message)

    @JvmStatic
    fun info(message: String?) = Logger2.info(message)

    @JvmStatic
    fun log(message: String?) = Logger2.info(message)

    @JvmStatic
    fun warn(message: String?) = Logger2.warn(message)

    @JvmStatic
    fun error(message: String?) = Logger2.error(message)

    @JvmStatic
    fun error(throwable: Throwable?) = Logger2.logError(throwable)

    @JvmStatic
    fun error(message: String?, throwable: Throwable?) = Logger2.errorWithCause(message, throwable)

    @JvmStatic
    fun e(throwable: Throwable?) = Logger2.logError(throwable)

    @JvmStatic
    fun logError(message: String?) = Logger2.error(message)

    @JvmStatic
    fun logError(message: String?, throwable: Throwable?) = Logger2.errorWithCause(message, throwable)
}
