/*
 * Parses color strings with Android's Color.parseColor after expanding CSS-style short hex forms
 * and uppercasing the result.
 */
package api;

import android.annotation.SuppressLint;
import android.graphics.Color;

import java.util.Locale;

public final class ColorUtilsKt {
    @SuppressLint("ComplexCondition")
    private static final String normalizeHex(String hex) {
        boolean startsWithHash;
        boolean isShortWithHash;
        boolean isShort = false;
        // An empty string throws here, because charAt(0) has no character to read.
        if (hex.charAt(0) == '#') {
            startsWithHash = true;
        } else {
            startsWithHash = false;
        }
        // With a leading hash, only length 4 (#RGB) or 5 (#RGBA) counts as short.
        if ((!startsWithHash || hex.length() != 4) && (!startsWithHash || hex.length() != 5)) {
            isShortWithHash = false;
        } else {
            isShortWithHash = true;
        }
        if (startsWithHash) {
            isShort = isShortWithHash;
        } else if (hex.length() == 3 || hex.length() == 4) {
            isShort = true;
        }
        if (isShort || isShortWithHash) {
            // expand the short form (RGB / RGBA) by doubling every digit
            StringBuilder builder = new StringBuilder();
            int length = hex.length();
            int index = 0;
            if (startsWithHash) {
                index = 1;
            }
            while (index < length) {
                builder.append(hex.charAt(index));
                builder.append(hex.charAt(index));
                index++;
            }
            // For example, "#fa0" becomes "#ffaa00" here and "#FFAA00" after uppercasing; strings
            // of any other length keep their form and only change case.
            hex = "#" + builder;
        }
        return hex.toUpperCase(Locale.ROOT);
    }

    public static final int parseColor(String color) {
        return Color.parseColor(normalizeHex(color));
    }
}
