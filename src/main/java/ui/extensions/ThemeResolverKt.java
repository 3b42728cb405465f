/*
 * Reports whether a theme defines the probe attribute. The value written into the shared
 * TypedValue is discarded, and only the boolean result is used.
 */
package ui.extensions;

import android.content.res.Resources;
import android.util.TypedValue;

import app.bottomsheet.Dimens;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeResolverKt {

    private static final TypedValue scratchTypedValue = new TypedValue();

    public static final boolean isThemeAttributeResolved(Resources.Theme theme) {
        Intrinsics.checkNotNullParameter(theme, "<this>");
        return theme.resolveAttribute(Dimens.themeProbeAttribute, scratchTypedValue, true);
    }
}
