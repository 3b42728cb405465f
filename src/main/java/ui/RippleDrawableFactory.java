/*
 * Builds ripple drawables whose content is a rounded bitmap, a stroked shape, or a plain colored
 * rectangle. It also builds tinted icons from drawable resources. createRippleWithDefaults fills
 * in defaults according to a bit mask and then delegates to createRipple.
 */
package ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import app.bottomsheet.Dimens;
import icons.PayIcons;

import com.vk.core.extensions.DrawableExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class RippleDrawableFactory {
    public static final RippleDrawableFactory INSTANCE = new RippleDrawableFactory();

    private RippleDrawableFactory() {
    }

    // Arguments whose bit is set in mask are replaced by their default values.
    public static RippleDrawable createRippleWithDefaults(RippleDrawableFactory rippleDrawableFactory, Context context, int color, int pressedColor, boolean withoutMask, int strokeWidth, int strokeColor, float cornerRadius, Bitmap bitmap, int mask, Object marker) {
        // The bits are 2 color, 4 pressedColor, 8 withoutMask, 16 strokeWidth, 32 strokeColor, 64
        // cornerRadius and 128 bitmap. For example, mask 130 (128+2) gives color -1 (opaque white)
        // and no bitmap, and keeps every other argument as passed.
        int resolvedColor = (mask & 2) != 0 ? -1 : color;
        int resolvedPressedColor = (mask & 4) != 0 ? PayIcons.resolveColor(context, Dimens.rippleColor) : pressedColor;
        boolean resolvedWithoutMask = (mask & 8) != 0 ? false : withoutMask;
        int resolvedStrokeWidth = (mask & 16) != 0 ? 0 : strokeWidth;
        int resolvedStrokeColor = (mask & 32) != 0 ? PayIcons.resolveColor(context, Dimens.strokeColor) : strokeColor;
        float resolvedCornerRadius = (mask & 64) != 0 ? 0.0f : cornerRadius;
        Bitmap resolvedBitmap = (mask & 128) != 0 ? null : bitmap;
        return rippleDrawableFactory.createRipple(context, resolvedColor, resolvedPressedColor, resolvedWithoutMask, resolvedStrokeWidth, resolvedStrokeColor, resolvedCornerRadius, resolvedBitmap);
    }

    /**
     * The content is chosen in a fixed order. A non-null bitmap wins over everything else.
     * Otherwise a positive strokeWidth selects AdLoadListener. Otherwise a RectShape filled with
     * color is used.
     */
    public final RippleDrawable createRipple(Context context, int color, int pressedColor, boolean withoutMask, int strokeWidth, int strokeColor, float cornerRadius, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(context, "context");
        Drawable drawable;
        if (bitmap != null) {
            e0.c_2 roundedDrawable = e0.d_2.a(context.getResources(), bitmap);
            // The radius is applied to the bitmap drawable only when it is positive, so 0 or a
            // negative value leaves its corners as they are.
            if (cornerRadius > 0.0f) {
                roundedDrawable.e(cornerRadius);
            }
            drawable = roundedDrawable;
        } else if (strokeWidth > 0) {
            drawable = new AdLoadListener(color, strokeWidth, context, strokeColor, cornerRadius);
        } else {
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
            shapeDrawable.getPaint().setColor(color);
            drawable = shapeDrawable;
        }
        // withoutMask passes a null mask. Otherwise the mask is a TransparentRoundRectDrawable
        // whose radius is cornerRadius truncated to int, so 7.9f becomes 7.
        return new RippleDrawable(ColorStateList.valueOf(pressedColor), drawable, withoutMask ? null : new TransparentRoundRectDrawable((int) cornerRadius));
    }

    public final Drawable createTintedIcon(Context context, int iconRes, int tintColor) {
        Intrinsics.checkNotNullParameter(context, "context");
        Drawable icon = h.a_2.d(context, iconRes);
        // checkNotNull throws when the icon resource cannot be loaded, before tinting is
        // attempted.
        Intrinsics.checkNotNull(icon);
        return DrawableExtKt.withTint(icon, androidx.core.content.a_2.d(context, tintColor), null, 2, null);
    }
}
