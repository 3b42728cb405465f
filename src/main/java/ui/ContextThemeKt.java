/*
 * Returns a context that carries the app theme. If the context's own theme already resolves the
 * attribute that ThemeResolverKt checks, that context is returned as is. Otherwise it is wrapped
 * in a ContextThemeWrapper using the current app theme's style.
 */
package ui;

import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.view.ContextThemeWrapper;

import bottomsheet.StyleIds;
import app.superapp.api.AppServices;

import ui.extensions.ThemeResolverKt;

import kotlin.jvm.internal.Intrinsics;

public final class ContextThemeKt {
    public static final Context withAppTheme(Context context) {
        int themeRes;
        Intrinsics.checkNotNullParameter(context, "<this>");
        try {
            Resources.Theme theme = context.getTheme();
            Intrinsics.checkNotNullExpressionValue(theme, "theme");
            if (ThemeResolverKt.isThemeAttributeResolved(theme)) {
                return context;
            }
            // The style comes from the UI provider for the current theme. Any Throwable here, or
            // in the theme check above, falls through to StyleIds.idPrimary, so a wrapper is still
            // returned.
            themeRes = AppServices.getUiProvider().getThemeResId(AppServices.getCurrentTheme());
        } catch (Throwable e) {
            themeRes = StyleIds.idPrimary;
        }
        return new ContextThemeWrapper(context, themeRes);
    }
}
