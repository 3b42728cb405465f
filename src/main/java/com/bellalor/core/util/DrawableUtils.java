/*
 * Builds small drawables in code and turns drawables and views into bitmaps. createRoundRect and
 * createCircleStroke supply the basic shapes, which createBorderedBadge and the pre-Lollipop
 * ripple fallback reuse, while layered results are assembled in InsetLayerDrawable with per-layer
 * insets. Sizes given in dp pass through ViewUtils.dpToPx; the other sizes are raw pixels.
 */
package com.bellalor.core.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.StateSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bellalor.core.ui.widget.InsetLayerDrawable;

import java.util.List;

import app.resources3.AttrResIds;

public class DrawableUtils {

    /** Изменение цвета tint ресурса **/
    public static Drawable tintDrawableWithContext(Context context, Drawable source, int tintColorRes) {
        final int tintColor = ContextCompat.getColor(context, tintColorRes);
        return tintDrawable(source, tintColor);
    }
    
    public static Drawable tintDrawable(Drawable source, int tintColor) {
        if (source == null) {
            return null;
        }
        try {
            // mutate gives this drawable its own state, so the filter does not tint other
            // drawables loaded from the same resource; SRC_ATOP keeps the drawable's alpha and
            // replaces its colors. On any exception the untinted source is returned.
            source.mutate().setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return source;
    }


    public static ShapeDrawable createRoundRect(int radius, int color) {
        // The eight values are x and y radii for the four corners; with no inner rectangle the
        // shape is drawn filled.
        float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        ShapeDrawable circle = new ShapeDrawable(new RoundRectShape(radii, null, null));
        circle.getPaint().setColor(color);
        return circle;
    }

    public static ShapeDrawable createCircleStroke(int color, int strokeWidth) {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        // STROKE draws only the oval outline, strokeWidth being in pixels.
        circle.getPaint().setStyle(Paint.Style.STROKE);
        circle.getPaint().setStrokeWidth(strokeWidth);
        circle.getPaint().setAntiAlias(true);
        return circle;
    }

    public static Bitmap toBitmap(Drawable drawable) {
        // An existing bitmap is returned as is, not copied, so the caller shares it with the
        // drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap;
        // Drawables without an intrinsic size report -1, so they render into a 1x1 bitmap; the
        // drawable must be non-null, and setBounds also changes its bounds as a side effect.
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap viewToBitmap(View view) {
        // UNSPECIFIED lets the view take its natural size; measure and layout must run before
        // draw, and a view that measures to zero width or height makes createBitmap throw.
        int spec = View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        view.layout(0, 0, measuredWidth, measuredHeight);
        Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0x00000000);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /** Круглый бейдж с границей **/
    public static Drawable createBorderedBadge(int badgeColor, int customBorderColor, int strokeWidth, int marginLeft) {
        ShapeDrawable circle = DrawableUtils.createRoundRect(ViewUtils.dpToPx(8), badgeColor);
        ShapeDrawable stroke = DrawableUtils.createCircleStroke(customBorderColor, strokeWidth);
        // The fill layer gets an intrinsic size and corner radius of dpToPx(8), while the stroke
        // oval takes its size from the layer bounds.
        circle.setIntrinsicWidth(ViewUtils.dpToPx(8));
        circle.setIntrinsicHeight(ViewUtils.dpToPx(8));
        InsetLayerDrawable insetLayerDrawable = new InsetLayerDrawable(new Drawable[] {circle, stroke});
        // Both layers get the same insets, dpToPx(4) plus strokeWidth on every side, minus
        // marginLeft on the left; with strokeWidth 2 and marginLeft 2 the left inset is dpToPx(4)
        // and the other sides are dpToPx(4) + 2.
        insetLayerDrawable.setLayerInsetCompat(0, ViewUtils.dpToPx(4) - marginLeft + strokeWidth, ViewUtils.dpToPx(4) + strokeWidth, ViewUtils.dpToPx(4) + strokeWidth, ViewUtils.dpToPx(4) + strokeWidth);
        insetLayerDrawable.setLayerInsetCompat(1, ViewUtils.dpToPx(4) - marginLeft + strokeWidth, ViewUtils.dpToPx(4) + strokeWidth, ViewUtils.dpToPx(4) + strokeWidth, ViewUtils.dpToPx(4) + strokeWidth);
        return insetLayerDrawable;
    }


    /** Ripple эффект фона **/
    public static Drawable createRippleBackground(int radiusDp, int rippleColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mask is used only for its shape, confining the ripple to the rounded rectangle;
            // the single-entry color list applies rippleColor in every state, and there is no
            // content layer.
            ShapeDrawable mask = DrawableUtils.createRoundRect(ViewUtils.dpToPx(radiusDp), 0xFFFFFFFF);
            ColorStateList colorStateList = new ColorStateList(new int[][]{StateSet.WILD_CARD}, new int[] {rippleColor});
            return new RippleDrawable(colorStateList, null, mask);
        } else {
            // StateListDrawable uses the first matching entry, so the transparent wildcard must
            // stay last or it would hide the pressed and selected shapes.
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{android.R.attr.state_pressed}, DrawableUtils.createRoundRect(ViewUtils.dpToPx(radiusDp), rippleColor));
            drawable.addState(new int[]{android.R.attr.state_selected}, DrawableUtils.createRoundRect(ViewUtils.dpToPx(radiusDp), rippleColor));
            drawable.addState(StateSet.WILD_CARD, new ColorDrawable(Color.TRANSPARENT));
            return drawable;
        }
    }

    public static int getSelectableItemResId(Context context) {
        // Resolves the theme attribute to a resource id, or 0 when the theme does not set it; the
        // TypedArray is recycled once read.
        TypedArray array = context.obtainStyledAttributes(new int[]{AttrResIds.selectableItemBackground});
        int backgroundResId = array.getResourceId(0, 0);
        array.recycle();
        return backgroundResId;
    }

    public static int getSelectableBorderlessResId(Context context) {
        TypedArray array = context.obtainStyledAttributes(new int[]{AttrResIds.selectableItemBackgroundBorderless});
        int backgroundResId = array.getResourceId(0, 0);
        array.recycle();
        return backgroundResId;
    }

    /**
     * Lays the drawables side by side in one InsetLayerDrawable; a null or empty list gives null,
     * and size, when positive, is passed as each layer's width and height.
     */
    public static Drawable layerDrawables(List<Drawable> list, int size, boolean differentSize){
        if (list == null || list.isEmpty()){
            return null;
        }
        InsetLayerDrawable drawable = new InsetLayerDrawable(list.toArray(new Drawable[0]));
        for (int i = 0; i < list.size(); i++) {
            if (size > 0) {
                drawable.setLayerSizeCompat(i, size, size);
            }
            // Each step is the layer's own intrinsic width, reduced by a quarter when
            // differentSize is set. With three 40-px layers the left/right insets are 0/80, 40/40
            // and 80/0; with differentSize the step is 30, giving 0/60, 30/30 and 60/0.
            int width = list.get(i).getIntrinsicWidth() - (differentSize ? list.get(i).getIntrinsicWidth() / 4 : 0);
            drawable.setLayerInsetCompat(i, width * i, 0, width * (list.size() - i - 1), 0);
        }

        return drawable;
    }
}
