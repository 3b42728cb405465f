/*
 * Builds a GroupElement from the current XML tag by reading a name and seven transform floats
 * through ElementParser helpers. Each value is described by a private attribute object that
 * supplies the tag and the default used when the tag is absent. The defaults form an identity
 * transform: pivot, rotation and translation are 0 and both scales are 1.
 */
package app.drawable.parse

import android.content.res.XmlResourceParser
import com.vk.utils.vectordrawable.internal.element.GroupElement

class GroupParser : ElementParser<GroupElement>() {

    /**
     * Same pattern as the other element parsers: the final overrides pin the tag and default to
     * the constructor values.
     */
    private abstract class GroupAttribute<T>(private val tag: String, private val defaultValue: T?) : ElementParser.ParserAttribute<T> {
        override final fun getDefaultValue(): T? {
            return defaultValue
        }

        override final fun getTag(): String {
            return tag
        }
    }

    private object GroupNameAttribute : GroupAttribute<String>("name", null)

    private object PivotXAttribute : GroupAttribute<Float>("pivotX", 0.0f)

    private object PivotYAttribute : GroupAttribute<Float>("pivotY", 0.0f)

    private object RotationAttribute : GroupAttribute<Float>("rotation", 0.0f)

    private object ScaleXAttribute : GroupAttribute<Float>("scaleX", 1.0f)

    private object ScaleYAttribute : GroupAttribute<Float>("scaleY", 1.0f)

    private object TranslateXAttribute : GroupAttribute<Float>("translateX", 0.0f)

    private object TranslateYAttribute : GroupAttribute<Float>("translateY", 0.0f)

    override fun parse(parser: XmlResourceParser): GroupElement {
        val name = parseString(parser, GroupNameAttribute)
        val pivotX = parseFloat(parser, PivotXAttribute)
        val pivotY = parseFloat(parser, PivotYAttribute)
        val rotation = parseFloat(parser, RotationAttribute)
        val scaleX = parseFloat(parser, ScaleXAttribute)
        val scaleY = parseFloat(parser, ScaleYAttribute)
        val translateX = parseFloat(parser, TranslateXAttribute)
        val translateY = parseFloat(parser, TranslateYAttribute)
        /**
         * Arguments are positional, so their order must match GroupElement's constructor; swapping
         * pivotX and pivotY, for example, would still compile.
         */
        return GroupElement(name, pivotX, pivotY, rotation, scaleX, scaleY, translateX, translateY)
    }
}
