/*
 * Picks a theme for a bottom sheet builder. When the hosting activity's theme already resolves the
 * probe attribute, the builder is left as is. Otherwise, including when no activity can be found
 * from its context, the builder gets the theme id for the current app theme. The same builder is
 * returned for chaining.
 */
package ui.extensions;

import android.app.Activity;
import android.content.res.Resources;

import app.superapp.api.AppServices;

import com.vk.core.extensions.ContextExtensions;

import dialog2.BottomSheetFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityThemeKt {
    public static final BottomSheetFragment.DefaultBuilder applyActivityTheme(BottomSheetFragment.DefaultBuilder defaultBuilder) {
        Intrinsics.checkNotNullParameter(defaultBuilder, "<this>");
        Activity activity = ContextExtensions.findActivity(defaultBuilder.getContext());
        if (activity != null) {
            Resources.Theme theme = activity.getTheme();
            Intrinsics.checkNotNullExpressionValue(theme, "activity.theme");
            // The activity theme already provides the attribute, so no theme override is needed
            if (ThemeResolverKt.isThemeAttributeResolved(theme)) {
                return defaultBuilder;
            }
        }
        defaultBuilder.setTheme(AppServices.getUiProvider().getThemeResId(AppServices.getCurrentTheme()));
        return defaultBuilder;
    }
}
