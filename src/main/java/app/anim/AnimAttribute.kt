/*
 * Reads typed animation settings from the current element of an XmlResourceParser, with one
 * singleton object per attribute name. Each object's parse looks the attribute up by its XML name
 * and passes the index it finds to its own parseValue. When the attribute is missing, parse
 * returns that object's fixed default instead. The shared read helpers turn the raw attribute
 * string into a dimension float, an Int or a Long. The valueFrom and valueTo parsers first run the
 * valueType parser on the same element, so the AnimValue subtype it picks decides how their text
 * is read.
 */
package app.anim

import android.content.Context
import android.content.res.XmlResourceParser
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import app.resources.getAttributeIndices
import app.resources.parseColorString
import app.resources.resolveDimension

/**
 * XML attribute parsing for animations.
 * Maps each attribute name to its parser and falls back to a default value when the attribute is absent.
 */
sealed class AnimAttribute<T>(protected val key: AttributeName, private val defaultValue: T) {

    /**
     * The index map is rebuilt from the parser on every call, so the parser must still be on the
     * element being read. parseValue runs only when the key is present, and an error it throws
     * propagates rather than falling back to the default.
     */
    fun parse(context: Context, parser: XmlResourceParser): T {
        val attributes = parser.getAttributeIndices()
        return attributes[key.xmlName]?.let { index ->
            parseValue(context, parser, index)
        } ?: defaultValue
    }

    abstract fun parseValue(context: Context, parser: XmlResourceParser, index: Int): T

    /**
     * Any unit handling comes from resolveDimension applied to the raw string.
     */
    protected fun readFloat(parser: XmlResourceParser, index: Int, context: Context): Float {
        val valString = parser.getAttributeValue(index)
        return context.resolveDimension(valString)
    }

    /**
     * toInt throws NumberFormatException for non-numeric text, so callers get no default on
     * malformed input.
     */
    protected fun readInt(parser: XmlResourceParser, index: Int): Int {
        val valString = parser.getAttributeValue(index)
        return valString.toInt()
    }

    protected fun readLong(parser: XmlResourceParser, index: Int): Long {
        val valString = parser.getAttributeValue(index)
        return valString.toLong()
    }

    /**
     * Each xmlName is the exact key looked up in the attribute index map, so it must match the
     * attribute's spelling in the XML.
     */
    enum class AttributeName(val xmlName: String) {
        INTERPOLATOR("interpolator"),
        DURATION("duration"),
        VALUE_FROM("valueFrom"),
        VALUE_TO("valueTo"),
        VALUE_TYPE("valueType"),
        PROPERTY_NAME("propertyName"),
        PROPERTY_X_NAME("propertyXName"),
        PROPERTY_Y_NAME("propertyYName"),
        PATH_DATA("pathData"),
        START_OFFSET("startOffset"),
        REPEAT_COUNT("repeatCount"),
        REPEAT_MODE("repeatMode")
    }

    /**
     * Interpolator Attribute (@interpolator, default: AccelerateDecelerateInterpolator).
     */
    object InterpolatorAttribute : AnimAttribute<Interpolator>(
        AttributeName.INTERPOLATOR,
        AccelerateDecelerateInterpolator()
    ) {
        override fun parseValue(context: Context, parser: XmlResourceParser, index: Int): Interpolator {
            // A resource value of 0 means the attribute is not a resource reference, for example a
            // literal string. In that case parsing fails rather than using the default
            // interpolator.
            val resId = parser.getAttributeResourceValue(index, 0)
            return if (resId != 0) AnimationUtils.loadInterpolator(context, resId) else error("Can't parse interpolator")
        }
    }

    /**
     * Duration Attribute (@duration, default: 300).
     */
    object DurationAttribute : AnimAttribute<Long>(AttributeName.DURATION, 300L) {
        override fun parseValue(context: Context, parser: XmlResourceParser, index: Int): Long {
            // Unlike readLong, non-numeric text becomes 0 instead of throwing: "abc" yields 0,
            // while a missing attribute yields 300.
            val valString = parser.getAttributeValue(index)
            return valString.toLongOrNull() ?: 0L
        }
    }

    /**
     * The null default reports a missing valueFrom or valueTo as absent rather than as a zero
     * value.
     */
    sealed class ValueAttribute(key: AttributeName): AnimAttribute<AnimValue<*>?>(key, null) {

        override fun parseValue(context: Context, parser: XmlResourceParser, index: Int): AnimValue<*>? {
            // The type comes from the element's valueType, or float when that is absent. A '#' in
            // this attribute's own text then forces color, even if valueType said int or float.
            var valueType = ValueTypeAttribute.parse(context, parser)
            if (valueType !is AnimValue.Color) {
                val valString = parser.getAttributeValue(index)
                if (valString.contains('#')) {
                    valueType = AnimValue.Color(0)
                }
            }
            // Only the subtype of valueType is used and its placeholder payload is discarded. For
            // example, valueType 1 with text "5" gives IntNumber(5) through readInt.
            return when (valueType) {
                is AnimValue.Color -> AnimValue.Color(parseColorString(parser.getAttributeValue(index)))
                is AnimValue.FloatNumber -> AnimValue.FloatNumber(readFloat(parser, index, context))
                is AnimValue.IntNumber -> AnimValue.IntNumber(readInt(parser, index))
                is AnimValue.Path -> AnimValue.Path(parser.getAttributeValue(index))
                // Reached when valueType is 4 and this attribute's text contains no '#'.
                AnimValue.UndefinedValue -> error("Undefined ${key.xmlName} type")
            }
        }
    }

    /**
     * Path Data Attribute (@pathData, default: "").
     */
    object PathDataAttribute : AnimAttribute<String>(AttributeName.PATH_DATA, "") {
        override fun parseValue(context: Context, parser: XmlResourceParser, index: Int): String {
            return parser.getAttributeValue(index)
        }
    }

    /**
     * Value From Attribute (@valueFrom, default: null).
     */
    object ValueFromAttribute : ValueAttribute(AttributeName.VALUE_FROM)

    /**
     * Value To Attribute (@valueTo, default: null).
     */
    object ValueToAttribute : ValueAttribute(AttributeName.VALUE_TO)

    /**
     * Value Type Attribute (@valueType, default: float).
     * A '#' in the first present of valueFrom/valueTo forces the color type.
     */
    object ValueTypeAttribute : AnimAttribute<AnimValue<*>>(AttributeName.VALUE_TYPE, AnimValue.FloatNumber(0f)) {
        override fun parseValue(context: Context, parser: XmlResourceParser, index: Int): AnimValue<*> {
            // Takes valueFrom if it is present and valueTo otherwise, and only that one string is
            // checked for '#'. With valueFrom="1" and valueTo="#fff", color is not forced at this
            // step.
            val fromAttrValue = listOf(AttributeName.VALUE_FROM, AttributeName.VALUE_TO).firstNotNullOfOrNull { attr ->
                parser.getAttributeIndices()[attr.xmlName]
            }?.let { attrIndex ->
                parser.getAttributeValue(attrIndex)
            }
            // A '#' skips reading valueType's own text, so a non-numeric valueType cannot fail in
            // that case.
            val result = if (fromAttrValue != null && fromAttrValue.contains('#')) 3 else readInt(parser, index)
            // The codes map 0 to float, 1 to int, 2 to path, 3 to color and 4 to undefined. Any
            // other integer raises an error quoting the raw text.
            return when(result) {
                0 -> AnimValue.FloatNumber(0f)
                1 -> AnimValue.IntNumber(0)
                2 -> AnimValue.Path("")
                3 -> AnimValue.Color(0)
                4 -> AnimValue.UndefinedValue
                else -> error("unknown value type ${parser.getAttributeValue(index)}")
            }
        }
    }

    /**
     * Property Name Attribute (@propertyName, default: "").
     */
    object PropertyNameAttribute : AnimAttribute<String>(AttributeName.PROPERTY_NAME, "") {
        override fun parseValue(context: Context, parser: XmlResourceParser, index: Int): String {
            return parser.getAttributeValue(index)
        }
    }

    /**
     * Property X Name Attribute (@propertyXName, default: "").
     */
    object PropertyXNameAttribute : AnimAttribute<String>(AttributeName.PROPERTY_X_NAME, "") {
        override fun parseValue(context: Context, parser: XmlResourceParser, index: Int): String {
            return parser.getAttributeValue(index)
        }
    }

    /**
     * Property Y Name Attribute (@propertyYName, default: "").
     */
    object PropertyYNameAttribute : AnimAttribute<String>(AttributeName.PROPERTY_Y_NAME, "") {
        override fun parseValue(context: Context, parser: XmlResourceParser, index: Int): String {
            return parser.getAttributeValue(index)
        }
    }

    /**
     * Start Offset Attribute (@startOffset, default: 0).
     */
    object StartOffsetAttribute : AnimAttribute<Long>(AttributeName.START_OFFSET, 0L) {
        override fun parseValue(context: Context, parser: XmlResourceParser, index: Int): Long {
            // readLong throws on non-numeric text, unlike the duration parser.
            return readLong(parser, index)
        }
    }

    /**
     * Repeat Count Attribute (@repeatCount, default: 0).
     */
    object RepeatCountAttribute : AnimAttribute<Int>(AttributeName.REPEAT_COUNT, 0) {
        override fun parseValue(context: Context, parser: XmlResourceParser, index: Int): Int {
            return readInt(parser, index)
        }
    }

    /**
     * Repeat Mode Attribute (@repeatMode, default: 1).
     */
    object RepeatModeAttribute : AnimAttribute<Int>(AttributeName.REPEAT_MODE, 1) {
        override fun parseValue(context: Context, parser: XmlResourceParser, index: Int): Int {
            return readInt(parser, index)
        }
    }
}
