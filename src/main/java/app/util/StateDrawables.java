/*
 * Builds field backgrounds whose fill and stroke colors switch between a focused pair and an
 * unfocused pair. The Kotlin default-argument bridge fills any omitted color from theme
 * attributes; getStateDrawable then loads the background resource, and buildStateDrawable applies
 * both color lists.
 */
package app.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.vk.core.extensions.ContextExtensions;
import com.vk.core.util.DensityUtils;

import app.ui.ids.ColorAttrs;
import app.ui.ids.ImageIds;

public final class StateDrawables {

    private static final int[][] focusedStates;

    /**
     * Stroke width shared by every drawable, computed once at class load by passing 0.5f to
     * DensityUtils.dpToPx.
     */
    private static final int defaultStrokeWidth;

    public static final StateDrawables instance;

    static {
        instance = new StateDrawables();
        defaultStrokeWidth = DensityUtils.dpToPx(0.5f);
        // Rows are matched in order: the first row applies when the view is focused and the second
        // covers every other state, so each color array lists the focused color first.
        focusedStates = new int[][]{new int[]{android.R.attr.state_focused}, new int[]{0}};
    }

    private StateDrawables() {
    }

    private final Drawable buildStateDrawable(Context context, int backgroundId, int focusedFill, int defaultFill, int focusedStroke, int defaultStroke) {
        int[][] states = focusedStates;
        ColorStateList fillColors = new ColorStateList(states, new int[]{focusedFill, defaultFill});
        ColorStateList strokeColors = new ColorStateList(states, new int[]{focusedStroke, defaultStroke});
        Drawable drawable = ContextExtensions.getDrawableCompat(context, backgroundId);
        // mutate() gives this drawable its own state, so setting colors does not change other
        // drawables loaded from the same resource. A drawable that is not a GradientDrawable is
        // returned with no colors applied.
        GradientDrawable gradientDrawable = drawable instanceof GradientDrawable ? (GradientDrawable) drawable.mutate() : null;
        if (gradientDrawable != null) {
            gradientDrawable.setColor(fillColors);
            gradientDrawable.setStroke(defaultStrokeWidth, strokeColors);
        }
        return drawable;
    }

    /**
     * Bits 2, 4, 8 and 16 of mask stand for the four color arguments, in order; each set bit
     * replaces that argument with a theme color. With mask 6, both fills become fieldBackground
     * and the strokes stay as passed.
     */
    public static Drawable getStateDrawable$default(StateDrawables stateDrawables, Context context, int focusedFill, int defaultFill, int focusedStroke, int defaultStroke, int mask, Object marker) {
        if ((mask & 2) != 0) {
            focusedFill = ContextExtensions.resolveColor(context, ColorAttrs.fieldBackground);
        }
        if ((mask & 4) != 0) {
            defaultFill = ContextExtensions.resolveColor(context, ColorAttrs.fieldBackground);
        }
        if ((mask & 8) != 0) {
            focusedStroke = ContextExtensions.resolveColor(context, ColorAttrs.accent);
        }
        if ((mask & 16) != 0) {
            defaultStroke = ContextExtensions.resolveColor(context, ColorAttrs.fieldBorder);
        }
        return stateDrawables.getStateDrawable(context, focusedFill, defaultFill, focusedStroke, defaultStroke);
    }

    public final Drawable getStateDrawable(Context context, int focusedFill, int defaultFill, int focusedStroke, int defaultStroke) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return buildStateDrawable(context, ImageIds.backgroundId, focusedFill, defaultFill, focusedStroke, defaultStroke);
    }
}
