/*
 * Converts dimension text such as "12.5dp" into pixels. A regex splits the number from the unit,
 * and a lookup table maps the unit to an Android TypedValue unit code. TypedValue.applyDimension
 * then scales the number with the given display metrics. toPixels reads the metrics from a Context
 * and delegates to toPixelsWithMetrics, which does the parsing. Text that does not match the
 * pattern, or that names an unknown unit, raises NumberFormatException.
 */
package app.resources;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DimensionParser {
    /**
     * Keys are lowercase unit names; the values equal TypedValue's COMPLEX_UNIT_ codes, with dip
     * and dp sharing one code.
     */
    private static final Map<String, Integer> unitCodes;
    public static final DimensionParser INSTANCE = new DimensionParser();
    private static final Pattern dimensionPattern;

    static {
        Map<String, Integer> codes = new HashMap<>();

        codes.put("px", 0);
        codes.put("dip", 1);
        codes.put("dp", 1);
        codes.put("sp", 2);
        codes.put("pt", 3);
        codes.put("in", 4);
        codes.put("mm", 5);
        unitCodes = codes;
        // The whole text must match: optional spaces, digits with optional dot-separated digit
        // groups, optional spaces, then letters. Group 1 is the number and group 3 the unit. A
        // leading sign, or a bare number such as "16", does not match.
        Pattern p = Pattern.compile("^\\s*(\\d+(\\.\\d+)*)\\s*([a-zA-Z]+)\\s*$");
        Intrinsics.checkNotNullExpressionValue(p, "compile(\"^\\\\s*(\\\\d+(\\\\.\\\u2026)*)\\\\s*([a-zA-Z]+)\\\\s*$\")");

        dimensionPattern = p;
    }

    private DimensionParser() {
    }

    private ParsedDimension parseDimension(String dimension) {
        Matcher matcher = DimensionParser.dimensionPattern.matcher(dimension);
        Intrinsics.checkNotNullExpressionValue(matcher, "DIMENSION_PATTERN.matcher(dimension)");
        // matches() requires the entire string, so "12dp extra" fails here.
        if (!matcher.matches()) {
            throw new NumberFormatException();
        }
        float value = Float.valueOf(matcher.group(1));
        String unit = matcher.group(3);
        Intrinsics.checkNotNullExpressionValue(unit, "matcher.group(3)");
        // Locale.ROOT keeps lowercasing independent of the device locale, so "IN" or "DP" still
        // find their keys.
        String unitLower = unit.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(unitLower, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        Integer code = DimensionParser.unitCodes.get(unitLower);
        // A string of the right shape with an unknown unit, e.g. "3em", fails the same way as a
        // malformed one.
        if (code == null) {
            throw new NumberFormatException();
        }
        return new ParsedDimension(value, code.intValue());
    }

    public float toPixels(String dimension, Context context) {
        Intrinsics.checkNotNullParameter(dimension, "dimension");
        Intrinsics.checkNotNullParameter(context, "context");
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Intrinsics.checkNotNullExpressionValue(metrics, "context.resources.displayMetrics");
        return this.toPixelsWithMetrics(dimension, metrics);
    }

    public float toPixelsWithMetrics(String dimension, DisplayMetrics metrics) {
        Intrinsics.checkNotNullParameter(dimension, "dimension");
        Intrinsics.checkNotNullParameter(metrics, "metrics");
        ParsedDimension dim = this.parseDimension(dimension);
        // Example: "12.5 DP" parses to 12.5 with code 1; at density 2.0, applyDimension returns
        // 25.0.
        return TypedValue.applyDimension(dim.getUnit(), dim.getValue(), metrics);
    }

    /**
     * Immutable pair of a parsed number and a unit code, used only inside this parser.
     */
    private static final class ParsedDimension {
        private final float value;
        private final int unit;

        public ParsedDimension(float value, int unit) {
            this.value = value;
            this.unit = unit;
        }

        public final int getUnit() {
            return this.unit;
        }

        public final float getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof ParsedDimension)) {
                return false;
            }
            ParsedDimension dim = (ParsedDimension) object;
            // Floats are compared through boxed Float.equals, which compares bit patterns, so NaN
            // equals NaN while 0.0 and -0.0 differ; hashCode uses the same bits.
            return !Intrinsics.areEqual(Float.valueOf(value), Float.valueOf(dim.value)) ? false : unit == dim.unit;
        }

        @Override
        public int hashCode() {
            return (Float.floatToIntBits(this.value) * 31) + this.unit;
        }

        @Override
        public String toString() {
            return "InternalDimension(value=" + this.value + ", unit=" + this.unit + ')';
        }
    }
}
