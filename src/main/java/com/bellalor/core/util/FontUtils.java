package com.bellalor.core.util;

import android.graphics.Typeface;

import com.bellalor.core.App;

import app.util.TypefaceCache;

public class FontUtils {

    /**
     * The app's font, loaded once by TypefaceCache.
     */
    public static Typeface getTypeface() {
        return TypefaceCache.loadTypeface(App.getInstance());
    }

    /**
     * The font text uses unless a view sets another: the app's font.
     */
    public static Typeface getDefaultTypeface() {
        return getTypeface();
    }
}
