/*
 * Loads the app font resource once and keeps it in a static field for later callers.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;

import fonts.FontIds;

public final class TypefaceCache {
    private static Typeface cachedTypeface = null;
    private static Typeface loadedTypeface = null;

    public static final TypefaceCache instance = new TypefaceCache();

    private TypefaceCache() {
    }

    /**
     * Not synchronized, so two threads may both load the font. A null from getFont leaves the
     * cache empty, and the next call tries again.
     */
    public static final Typeface loadTypeface(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        Typeface typeface = cachedTypeface;
        if (typeface != null) {
            return typeface;
        }
        Typeface font = androidx.core.content.res.ResourcesCompat.getFont(context, FontIds.appFont);
        cachedTypeface = font;
        return font;
    }

    /**
     * Returns null until loadTypeface has succeeded once.
     */
    public final Typeface getTypeface() {
        return cachedTypeface;
    }
}
