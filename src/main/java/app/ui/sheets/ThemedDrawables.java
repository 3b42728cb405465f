/*
 * Makes themed drawables for sheets: a tint-colored icon, an icon multiplied by the stroke color,
 * and two layered sheet backgrounds. Stroke width, corner radius and padding are converted from dp
 * once, when the class loads, and used by both sheet builders. The two sheets differ only in shape
 * resource and in the inset of layer 1.
 */
package app.ui.sheets;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import app.divider.ResIdsDrawable;
import app.divider.ResIdsMisc;

import com.vk.core.extensions.ContextExtensions;
import com.vk.core.util.DensityUtils;

import kotlin.jvm.internal.Intrinsics;

import ui.drawable.SheetLayerDrawable;

public final class ThemedDrawables {
    public static final ThemedDrawables instance = new ThemedDrawables();
    private static final float cornerRadius;
    private static final int padding;
    private static final int strokeWidth;

    private ThemedDrawables() {
    }

    static {
        // dp values become pixels here once; e.g. 12dp at density 2.0 gives a 24px corner radius.
        // The 0.7dp stroke is kept as whole pixels.
        strokeWidth = DensityUtils.dpToPx(0.7f);
        cornerRadius = DensityUtils.dpToPx(12);
        padding = DensityUtils.dpToPx(8);
        DensityUtils.dpToPx(16);
    }

    /**
     * mutate keeps the color filter from reaching other drawables loaded from the same resource. A
     * null color leaves the icon untinted, and a null drawable is returned as it is.
     */
    public static final Drawable createTintedIcon(Context context, Integer num) {
        Intrinsics.checkNotNullParameter(context, "context");
        Drawable drawable = ContextExtensions.getDrawable(context, ResIdsDrawable.tintableIcon);
        if (drawable != null && num != null) {
            drawable.mutate();
            // SRC_IN keeps the icon's alpha but replaces its colors with the tint.
            drawable.setColorFilter(new PorterDuffColorFilter(num.intValue(), PorterDuff.Mode.SRC_IN));
        }
        return drawable;
    }

    // Bits of the mask mark arguments left at their defaults.
    public static Drawable createTintedIconDefault(Context context, Integer num, int i, Object obj) {
        // Bit 2 clears the color, so the icon comes back untinted; bit 1 (context) is never
        // tested.
        if ((i & 2) != 0) {
            num = null;
        }
        return createTintedIcon(context, num);
    }

    /**
     * Returns null when the resource gives no drawable; otherwise the icon's colors are multiplied
     * by the stroke color, so they get darker.
     */
    public static final Drawable createIcon(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Drawable drawable = ContextExtensions.getDrawable(context, ResIdsDrawable.sheetIcon);
        if (drawable == null) {
            return null;
        }
        drawable.mutate();
        drawable.setColorFilter(ContextExtensions.getColor(context, ResIdsMisc.strokeColor), PorterDuff.Mode.MULTIPLY);
        return drawable;
    }

    /**
     * Rounded, stroked background whose layer 1 fills the bounds with no inset.
     */
    public static final SheetLayerDrawable createBottomSheet(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int i = strokeWidth;
        int color = ContextExtensions.getColor(context, ResIdsMisc.backgroundColor);
        float f = cornerRadius;
        SheetLayerDrawable sheetLayerDrawable = new SheetLayerDrawable(context, 0, i, color, f);
        sheetLayerDrawable.setShapeRes(ResIdsDrawable.bottomSheetShape);
        sheetLayerDrawable.setStrokeColor(ContextExtensions.getColor(context, ResIdsMisc.strokeColor));
        sheetLayerDrawable.setLayerInset(1, 0, 0, 0, 0);
        return sheetLayerDrawable;
    }

    /**
     * Same stroke, color and radius as createBottomSheet, but layer 1 is inset by the 8dp padding
     * on every side.
     */
    public static final SheetLayerDrawable createFilledSheet(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int i = strokeWidth;
        int color = ContextExtensions.getColor(context, ResIdsMisc.backgroundColor);
        float f = cornerRadius;
        SheetLayerDrawable sheetLayerDrawable = new SheetLayerDrawable(context, 0, i, color, f);
        sheetLayerDrawable.setShapeRes(ResIdsDrawable.filledSheetShape);
        sheetLayerDrawable.setStrokeColor(ContextExtensions.getColor(context, ResIdsMisc.strokeColor));
        int i2 = padding;
        sheetLayerDrawable.setLayerInset(1, i2, i2, i2, i2);
        return sheetLayerDrawable;
    }
}
