package com.vk.core.extensions;

import java.util.Locale;

public final class StringExtKt {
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
     * Uses the device default locale, so the result depends on the locale.
     */
    public static final String toUpperCaseLocale(String text) {
        d20.h_2.f(text, "<this>");
        Locale locale = Locale.getDefault();
        d20.h_2.e(locale, "getDefault()");
        String upper = text.toUpperCase(locale);
        d20.h_2.e(upper, "this as java.lang.String).toUpperCase(locale)");
        return upper;
    }

    /**
     * Upper-cases only the first char and leaves the rest unchanged; "hello" gives "Hello". An
     * empty string is returned as it is.
     */
    public static final String capitalizeFirst(String text) {
        d20.h_2.f(text, "<this>");
        if(isNotNullOrEmpty((CharSequence)text)) {
            String part = text.substring(0, 1);

            d20.h_2.e(part, "this as java.lang.String…ing(startIndex, endIndex)");
            Locale locale = Locale.getDefault();
            d20.h_2.e(locale, "getDefault()");
            String first = part.toUpperCase(locale);

            d20.h_2.e(first, "this as java.lang.String).toUpperCase(locale)");
            part = text.substring(1);
            d20.h_2.e(part, "this as java.lang.String).substring(startIndex)");
            text = first + part;
        }

        return text;
    }

    public static final String appendEllipsis(String text) {
        d20.h_2.f(text, "<this>");
        // Appends U+2026, which is one ellipsis character, not three dots.
        return text + "\u2026";
    }

    /**
     * Both null and "" map to null.
     */
    public static final String nullIfEmpty(String text) {
        return text != null && text.length() != 0 ? text : null;
    }
}
