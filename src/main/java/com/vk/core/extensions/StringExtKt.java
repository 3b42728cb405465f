/*
 * String helpers for null or empty checks, upper-casing in the default locale, capitalising the
 * first character, adding an ellipsis, and mapping "" to null. capitalizeFirst relies on
 * isNotNullOrEmpty to skip empty input.
 */
package com.vk.core.extensions;

import java.util.Locale;

public final class StringExtKt {
    /**
     * null and "" give false. " " gives true, because whitespace is not treated as empty here.
     */
    public static final boolean isNotNullOrEmpty(CharSequence text) {
        boolean nullOrEmpty;
        if (text != null && text.length() != 0) {
            nullOrEmpty = false;
        } else {
            nullOrEmpty = true;
        }

        return !nullOrEmpty;
    }

    /**
     * Uses the device's default locale, so results can differ by locale. In a Turkish locale, "i"
     * becomes a dotted capital I.
     */
    public static final String toUpperCaseLocale(String text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "<this>");
        Locale locale = Locale.getDefault();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String upper = text.toUpperCase(locale);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upper, "this as java.lang.String).toUpperCase(locale)");
        return upper;
    }

    /**
     * Example: "vk app" becomes "Vk app". Only the first char is upper-cased and the rest is kept
     * as is. "" is returned unchanged.
     */
    public static final String capitalizeFirst(String text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "<this>");
        if(isNotNullOrEmpty((CharSequence)text)) {
            String part = text.substring(0, 1);

            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(part, "this as java.lang.String…ing(startIndex, endIndex)");
            Locale locale = Locale.getDefault();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            String first = part.toUpperCase(locale);

            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(first, "this as java.lang.String).toUpperCase(locale)");
            part = text.substring(1);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(part, "this as java.lang.String).substring(startIndex)");
            text = first + part;
        }

        return text;
    }

    /**
     * Appends one ellipsis character, not three dots, so "Load" (length 4) becomes "Load…" (length
     * 5).
     */
    public static final String appendEllipsis(String text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "<this>");
        return text + "\u2026";
    }

    /**
     * "" becomes null, while whitespace such as " " is returned unchanged.
     */
    public static final String nullIfEmpty(String text) {
        return text != null && text.length() != 0 ? text : null;
    }
}
