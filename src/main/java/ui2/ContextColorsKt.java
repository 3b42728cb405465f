/*
 * Resolves a color resource id to a color int through ContextCompat, using the given context's
 * resources and theme.
 */
package ui2;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ContextColorsKt {
    public static final int getColor(Context context, int colorRes) {
        Intrinsics.checkNotNullParameter(context, "$this$color");
        return ContextCompat.getColor(context, colorRes);
    }
}
