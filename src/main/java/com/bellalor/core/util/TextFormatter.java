package com.bellalor.core.util;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

public class TextFormatter {

    /**
     * Renders the HTML markup of text (bold, links, line breaks...) into a Spanned; null gives an
     * empty text.
     */
    public static Spanned format(String text) {
        return HtmlCompat.fromHtml(text == null ? "" : text, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public static Spanned fromHtml(String text) {
        return format(text);
    }
}
