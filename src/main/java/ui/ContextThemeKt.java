package ui;

import android.content.Context;
import android.content.res.Resources;

import bottomsheet.StyleIds;
import app.superapp.api.AppServices;

import ui.extensions.ThemeResolverKt;

import d20.h_2;

public final class ContextThemeKt {
    public static final Context withAppTheme(Context context) {
        int themeRes;
        h_2.f(context, "<this>");
        try {
            Resources.Theme theme = context.getTheme();
            h_2.e(theme, "theme");
            // An already resolved theme is returned unchanged, so the context is not wrapped
            // twice.
            if (ThemeResolverKt.isThemeAttributeResolved(theme)) {
                return context;
            }
            themeRes = AppServices.getUiProvider().getThemeResId(AppServices.getCurrentTheme());
        } catch (Throwable e) {
            themeRes = StyleIds.idPrimary;
        }
        return new l.d_2(context, themeRes);
    }
}
