/*
 * Turns the attributes of the current XML path tag into a PathElement. Strings and floats go
 * through ElementParser helpers, colors through parseColorString, and the three enum attributes
 * through local numeric-code tables. When a tag is absent, each attribute falls back to the
 * default held by its private attribute object. Fill and stroke alpha are read as floats and
 * converted with toColorChannel before being stored.
 */
package app.drawable.parse

import android.content.res.XmlResourceParser
import android.graphics.Paint
import android.graphics.Path
import app.resources.parseColorString
import app.resources.toColorChannel
import com.vk.utils.vectordrawable.internal.element.PathElement

open class PathParser : ElementParser<PathElement>() {

    /**
     * Shared base for the attribute objects; tag and default are fixed at construction, and the
     * final overrides keep subclasses from changing them.
     */
    private abstract class PathAttribute<T>(private val tag: String, private val defaultValue: T?) : ElementParser.ParserAttribute<T> {
        override final fun getDefaultValue(): T? {
            return defaultValue
        }

        override final fun getTag(): String {
            return tag
        }
    }

    private object PathNameAttribute : PathAttribute<String>("name", null)

    private object FillAlphaAttribute : PathAttribute<Float>("fillAlpha", 1.0f)

    /**
     * The Int default 0 is used only when the tag is missing; values that are present are parsed
     * as color strings by parseIntAttribute.
     */
    private object FillColorAttribute : PathAttribute<Int>("fillColor", 0)

    private object FillTypeAttribute : PathAttribute<Path.FillType>("fillType", Path.FillType.WINDING)

    private object PathElementDataAttribute : PathAttribute<String>("pathData", null)

    private object StrokeAlphaAttribute : PathAttribute<Float>("strokeAlpha", 1.0f)

    private object StrokeColorAttribute : PathAttribute<Int>("strokeColor", 0)

    private object StrokeLineCapAttribute : PathAttribute<Paint.Cap>("strokeLineCap", Paint.Cap.BUTT)

    private object StrokeLineJoinAttribute : PathAttribute<Paint.Join>("strokeLineJoin", Paint.Join.MITER)

    private object StrokeMiterLimitAttribute : PathAttribute<Float>("strokeMiterLimit", 4.0f)

    private object StrokeWidthAttribute : PathAttribute<Float>("strokeWidth", 0.0f)

    private object TrimPathEndAttribute : PathAttribute<Float>("trimPathEnd", 1.0f)

    private object TrimPathOffsetAttribute : PathAttribute<Float>("trimPathOffset", 0.0f)

    private object TrimPathStartAttribute : PathAttribute<Float>("trimPathStart", 0.0f)

    /**
     * Reads a color attribute: when found, the raw string goes to parseColorString; otherwise the
     * object's default is returned, or 0 if that default is null.
     */
    private fun parseIntAttribute(parser: XmlResourceParser, attribute: ElementParser.ParserAttribute<Int>): Int {
        val idx = findAttributeIndex(parser, attribute.getTag())
        return if (isAttributeFound(idx)) parseColorString(parser.getAttributeValue(idx)) else attribute.getDefaultValue() ?: 0
    }

    override fun parse(parser: XmlResourceParser): PathElement {
        val fillType: Path.FillType
        val strokeType: Paint.Cap
        val joinType: Paint.Join
        val pathName: String? = parseString(parser, PathNameAttribute)
        val colorAlphaFill: Int = toColorChannel(parseFloat(parser, FillAlphaAttribute))
        val color: Int = parseIntAttribute(parser, FillColorAttribute)

        // Fill type codes: 1, 2 and 3 map to EVEN_ODD, INVERSE_WINDING and INVERSE_EVEN_ODD; 0 or
        // any other string falls to WINDING.
        val idx1: Int = findAttributeIndex(parser, FillTypeAttribute.getTag())
        fillType = if (isAttributeFound(idx1)) {
            when (parser.getAttributeValue(idx1)) {
                "1" -> {
                    Path.FillType.EVEN_ODD
                }
                "2" -> {
                    Path.FillType.INVERSE_WINDING
                }
                "3" -> {
                    Path.FillType.INVERSE_EVEN_ODD
                }
                else -> {
                    Path.FillType.WINDING
                }
            }
        } else {
            FillTypeAttribute.getDefaultValue() ?: Path.FillType.WINDING
        }

        val path: String? = parseString(parser, PathElementDataAttribute)
        val colorAlphaStroke: Int = toColorChannel(parseFloat(parser, StrokeAlphaAttribute))
        val strokeColor: Int = parseIntAttribute(parser, StrokeColorAttribute)

        // Cap codes: 1 is ROUND, 2 is SQUARE, and anything else, including 0, is BUTT.
        val idx2: Int = findAttributeIndex(parser, StrokeLineCapAttribute.getTag())
        strokeType = if (isAttributeFound(idx2)) {
            when (parser.getAttributeValue(idx2)) {
                "1" -> {
                    Paint.Cap.ROUND
                }
                "2" -> {
                    Paint.Cap.SQUARE
                }
                else -> {
                    Paint.Cap.BUTT
                }
            }
        } else {
            StrokeLineCapAttribute.getDefaultValue() ?: Paint.Cap.BUTT
        }

        // Join codes: 1 is ROUND, 2 is BEVEL, and anything else, including 0, is MITER.
        val idx3: Int = findAttributeIndex(parser, StrokeLineJoinAttribute.getTag())
        joinType = if (isAttributeFound(idx3)) {
            when (parser.getAttributeValue(idx3)) {
                "1" -> {
                    Paint.Join.ROUND
                }
                "2" -> {
                    Paint.Join.BEVEL
                }
                else -> {
                    Paint.Join.MITER
                }
            }
        } else {
            StrokeLineJoinAttribute.getDefaultValue() ?: Paint.Join.MITER
        }

        // The remaining floats are read inline and passed by position as miter limit, width, trim
        // end, trim offset and trim start, with defaults 4.0, 0.0, 1.0, 0.0 and 0.0. Trim end
        // comes before trim start here, so any reordering must follow PathElement's constructor.
        return PathElement(pathName, colorAlphaFill, color, fillType, path, colorAlphaStroke, strokeColor, strokeType, joinType, parseFloat(parser, StrokeMiterLimitAttribute), parseFloat(parser, StrokeWidthAttribute), parseFloat(parser, TrimPathEndAttribute), parseFloat(parser, TrimPathOffsetAttribute), parseFloat(parser, TrimPathStartAttribute))
    }
}
