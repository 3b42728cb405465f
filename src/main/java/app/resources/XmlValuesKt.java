/*
 * Static helpers that turn raw XML attribute text into usable numbers: attribute positions by
 * name, pixel sizes, color channels and color ints. Dimension handling relies on DimensionParser
 * and color handling on Color.parseColor, and failures from either can reach the caller.
 */
package app.resources;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class XmlValuesKt {
    public static final Map<String, Integer> getAttributeIndices(AttributeSet set) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        // LinkedHashMap keeps names in attribute order. If a name repeats, the later index
        // replaces the value but keeps the first position. An empty set yields an empty map.
        Map<String, Integer> result = new LinkedHashMap<>();
        int count = set.getAttributeCount();
        for (int index = 0; index < count; index++) {
            String name = set.getAttributeName(index);
            Intrinsics.checkNotNullExpressionValue(name, "getAttributeName(idx)");
            result.put(name, Integer.valueOf(index));
        }

        return result;
    }

    // Falls back to a plain number when the value has no known unit
    public static final float resolveDimension(Context context, String dimension) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dimension, "value");
        float value;
        try {
            value = DimensionParser.INSTANCE.toPixels(dimension, context);
        } catch (NumberFormatException e) {
            // Only NumberFormatException is caught: "16" falls back to 16.0, while text like "3em"
            // fails here too, and that NumberFormatException propagates.
            value = Float.parseFloat(dimension);
        }
        return value;
    }

    /**
     * Scales a 0 to 1 fraction to 0 to 255 by truncation: 0.5 gives 127, and 1.2 gives 306, which
     * is capped to 255.
     */
    public static final int toColorChannel(float value) {
        return Math.min(255, (int)(value * 255));
    }

    public static final int parseColorString(String string) {
        Intrinsics.checkNotNullParameter(string, "<this>");
        int result;
        // The length picks the format, and the leading character is not read in the short forms;
        // any other length returns 0 rather than throwing.
        switch (string.length()) {
            case 2: {
                // One-digit form: the digit is repeated eight times, so "#f" becomes "#ffffffff",
                // an alpha-plus-RGB value.
                String expanded = "#";
                for (int i = 0; i < 8; ++i) {
                    expanded += string.charAt(1);
                }
                String colorString = expanded;
                Intrinsics.checkNotNullExpressionValue(colorString, "StringBuilder().apply(builderAction).toString()");
                result = Color.parseColor(colorString);
                break;
            }
            case 4: {
                // Three-digit form doubles each digit, so "#abc" becomes "#aabbcc".
                String colorString = "#" + string.charAt(1) + string.charAt(1) + string.charAt(2) + string.charAt(2) + string.charAt(3) + string.charAt(3);
                Intrinsics.checkNotNullExpressionValue(colorString, "StringBuilder().apply(builderAction).toString()");
                result = Color.parseColor(colorString);
                break;
            }
            // Seven and nine characters are the #RRGGBB and #AARRGGBB forms and go straight to
            // Color.parseColor, which throws IllegalArgumentException on bad digits.
            case 7:
                result = Color.parseColor(string);
                break;
            case 9:
                result = Color.parseColor(string);
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }
}
