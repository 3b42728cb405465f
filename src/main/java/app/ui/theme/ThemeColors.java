package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Colours taken from the context's theme.
 */
public final class ThemeColors {

    private ThemeColors() {
    }

    /** The colour that the theme gives the attribute attr, 0 when the theme gives none. */
    public static int getColor(int attr, Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }
}
