/*
 * Carries the details of a text change on a TextView as read-only values. create returns a private
 * implementation that stores its arguments as given, with no check that start, end and length
 * agree with the text.
 */
package app.events

import android.widget.TextView

abstract class TextChangeData {
    abstract val view: TextView
    abstract val text: CharSequence
    abstract val start: Int
    abstract val end: Int
    abstract val length: Int

    companion object {
        fun create(view: TextView, text: CharSequence, start: Int, end: Int, length: Int): TextChangeData {
            return Impl(view, text, start, end, length)
        }

        private class Impl(override val view: TextView, override val text: CharSequence, override val start: Int, override val end: Int, override val length: Int) : TextChangeData()
    }
}
