/*
 * Formats log records as tab-separated lines and writes them through a FileTask, which gets the
 * given settings at construction. println goes straight to writeRecord. writeRecord writes nothing
 * while the task is not opened, and it drops trailing empty lines. Each written line starts with a
 * header: date, time, milliseconds, level letter and tag, taken from a per-thread Calendar. Any
 * exception during writing is swallowed. flush passes straight through to the task.
 */
package app.logging4

import app.filelog.FileTask
import app.logging2.ErrorLogger
import logcat.settings.FileSettings
import java.util.Calendar
import java.util.Locale

internal open class LogWriter(
    settings: FileSettings,
    private var writer: FileTask
) : BaseLogger() {
    private val sb = StringBuilder()
    /**
     * A Calendar per thread, so concurrent callers never reuse one mutable instance.
     */
    private val calendar = CalendarHolder()
    private val lineSplitPattern = Regex("\n")

    init {
        writer.applySettings(settings)
    }

    override fun println(
        type: ErrorLogger.Level,
        tag: String?,
        msg: String?,
        immediate: Boolean
    ) {
        writeRecord(
            type,
            tag,
            msg,
            immediate
        )
    }

    override fun flush() {
        writer.flush()
    }

    private fun writeRecord(
        type: ErrorLogger.Level,
        tag: String?,
        msg: String?,
        immediate: Boolean
    ) {
        try {
            val isOpened = writer.isOpened()
            if (!isOpened) {
                return
            }
            val calendar: Calendar = calendar.get()
            calendar.setTimeInMillis(System.currentTimeMillis())
            // Only the millisecond part of the current second, e.g. 12345 ms gives 345.
            val millis: Long = calendar.getTimeInMillis() % 1000
            // A null msg throws here, and the catch below turns that into no output.
            val msgLines: List<String> = lineSplitPattern.split(msg!!, 0)
            // Trailing empty lines are not written
            val lastNotEmptyLineNumber = msgLines.indexOfLast { it.isNotEmpty() }
            // e.g. "a\nb\n\n" splits into a, b, "", ""; the last non-empty index is 1, so a and b
            // are kept; an all-empty message gives -1 and no lines.
            val lines: List<String> = msgLines.take(lastNotEmptyLineNumber + 1)
            val level = when (type) {
                ErrorLogger.Level.d -> "D"
                ErrorLogger.Level.v -> "V"
                ErrorLogger.Level.i -> "I"
                ErrorLogger.Level.w -> "W"
                ErrorLogger.Level.e -> "E"
            }
            val sb = StringBuilder()
            // Calendar months are zero-based, hence the +1; day and month are padded to two
            // digits, the year is not.
            val date: String = String.format(
                Locale.getDefault(),
                "%02d.%02d.%d",
                calendar[Calendar.DAY_OF_MONTH], calendar[Calendar.MONTH] + 1,
                calendar[Calendar.YEAR]
            )
            sb.append(date).append(" ")
            // Hour, minute and second are appended unpadded, so 9:05 appears as 9:5.
            sb.append(calendar[Calendar.HOUR_OF_DAY]).append(":")
            sb.append(calendar[Calendar.MINUTE]).append(":")
            sb.append(calendar[Calendar.SECOND]).append(":")
            sb.append("\t$millis").append("\t$level").append("\t") .append(tag).append("\t")
            val recordHeader: String = sb.toString()
            for (line in lines) {
                // The same header precedes every line, so each line of a multi-line message
                // carries its own timestamp, level and tag.
                writer.write(recordHeader, immediate)
                writer.write(line, immediate)
                writer.write("\n", immediate)
            }
        } catch (_: Exception) {
        }
    }

    private class CalendarHolder : ThreadLocal<Calendar>() {
        override fun initialValue(): Calendar {
            return Calendar.getInstance()
        }
    }
}
