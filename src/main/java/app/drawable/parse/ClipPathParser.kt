/*
 * Builds a ClipPathElement from the current XML tag by reading its name and pathData strings. Each
 * is described by a private attribute object that gives ElementParser's parseString the tag and a
 * null default.
 */
package app.drawable.parse

import android.content.res.XmlResourceParser
import com.vk.utils.vectordrawable.internal.element.ClipPathElement

class ClipPathParser : ElementParser<ClipPathElement>() {

    /**
     * Fixes the tag and default at construction; the final overrides keep subclasses from changing
     * either.
     */
    private abstract class ClipPathAttribute<T>(private val tag: String, private val defaultValue: T?) : ElementParser.ParserAttribute<T> {
        override final fun getDefaultValue(): T? {
            return defaultValue
        }

        override final fun getTag(): String {
            return tag
        }
    }

    private object ClipNameAttribute : ClipPathAttribute<String>("name", null)

    private object ClipPathDataAttribute : ClipPathAttribute<String>("pathData", null)

    override fun parse(parser: XmlResourceParser): ClipPathElement {
        val name = parseString(parser, ClipNameAttribute)
        val pathData = parseString(parser, ClipPathDataAttribute)
        return ClipPathElement(name, pathData)
    }
}
