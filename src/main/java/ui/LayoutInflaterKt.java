package ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import ui.extensions.ThemeResolverKt;

import d20.h_2;

public final class LayoutInflaterKt {
    public static final LayoutInflater withAppTheme(LayoutInflater layoutInflater) {
        h_2.f(layoutInflater, "<this>");
        Resources.Theme theme = layoutInflater.getContext().getTheme();
        h_2.e(theme, "context.theme");
        // An already themed inflater is returned as is. Otherwise cloneInContext builds a new
        // inflater over the themed context and leaves the original untouched.
        if (ThemeResolverKt.isThemeAttributeResolved(theme)) {
            return layoutInflater;
        }
        Context context = layoutInflater.getContext();
        h_2.e(context, "context");
        LayoutInflater cloneInContext = layoutInflater.cloneInContext(ContextThemeKt.withAppTheme(context));
        h_2.e(cloneInContext, "cloneInContext(context.styledSak())");
        return cloneInContext;
    }
}
