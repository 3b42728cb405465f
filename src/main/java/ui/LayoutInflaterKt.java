/*
 * Returns a layout inflater whose context carries the app theme. The inflater is returned as is
 * when its context's theme already resolves the checked attribute. Otherwise it is cloned onto the
 * context that ContextThemeKt.withAppTheme returns.
 */
package ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import ui.extensions.ThemeResolverKt;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutInflaterKt {
    public static final LayoutInflater withAppTheme(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, "<this>");
        Resources.Theme theme = layoutInflater.getContext().getTheme();
        Intrinsics.checkNotNullExpressionValue(theme, "context.theme");
        // This early return keeps the original inflater and context when no theming is needed.
        if (ThemeResolverKt.isThemeAttributeResolved(theme)) {
            return layoutInflater;
        }
        Context context = layoutInflater.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // cloneInContext makes a new inflater bound to the themed context and leaves the original
        // unchanged.
        LayoutInflater cloneInContext = layoutInflater.cloneInContext(ContextThemeKt.withAppTheme(context));
        Intrinsics.checkNotNullExpressionValue(cloneInContext, "cloneInContext(context.styledSak())");
        return cloneInContext;
    }
}
