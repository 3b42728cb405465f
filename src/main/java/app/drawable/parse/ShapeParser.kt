/*
 * Reads a shape element's attributes from an XmlResourceParser into a Shape. Each Attribute object
 * pairs an XML attribute name with the default that the parser getters fall back to.
 */
package app.drawable.parse

import android.content.res.XmlResourceParser
import app.resources.toColorChannel
import com.vk.utils.vectordrawable.internal.element.Shape

internal class ShapeParser : ElementParser<Shape>() {
    private sealed class Attribute<out T>(
        override val tag: String,
        override val value: T
    ) : ParserAttribute<T> {
        object ViewportWidthAttribute : Attribute<Float>("viewportWidth", 0f)
        object ViewportHeightAttribute : Attribute<Float>("viewportHeight", 0f)
        object AlphaAttribute : Attribute<Float>("alpha", 1f)

        object NameAttribute : Attribute<String?>("name", null)
        object WidthAttribute : Attribute<Float>("width", 0f)
        object HeightAttribute : Attribute<Float>("height", 0f)
    }

    override fun parse(parser: XmlResourceParser): Shape {
        val viewportWidth = parser.getFloat(Attribute.ViewportWidthAttribute)
        val viewportHeight = parser.getFloat(Attribute.ViewportHeightAttribute)
        // Alpha defaults to 1 and is converted with toColorChannel before it reaches Shape.
        val alpha = parser.getFloat(Attribute.AlphaAttribute).toColorChannel()
        val name = parser.getString(Attribute.NameAttribute)
        // Width and height go through getDimension, while the viewport sizes are read as plain
        // floats.
        val width = parser.getDimension(Attribute.WidthAttribute)
        val height = parser.getDimension(Attribute.HeightAttribute)
        return Shape(name, viewportWidth, viewportHeight, alpha, width, height)
    }

}
