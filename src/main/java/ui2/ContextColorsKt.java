package ui2;

import android.content.Context;

import androidx.core.content.ContextCompat;

import d20.h_2;

public final class ContextColorsKt {
    /**
     * Resolves colorRes through ContextCompat against this context.
     */
    public static final int getColor(Context context, int colorRes) {
        h_2.f(context, "$this$color");
        return ContextCompat.getColor(context, colorRes);
    }
}
