/*
 * Paints a shadow drawable across the full width of a LinearLayout, on top of its children. The
 * drawable, whether it is shown, its height and its top offset are read from styled attributes in
 * the constructor and can be changed through setters. Each change recomputes the bounds through
 * updateShadowBounds, while onSizeChanged supplies the width. Drawing is enabled only when a
 * shadow is both enabled and present.
 */
package com.bellalor.core.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.util.Property;
import android.util.TypedValue;
import android.widget.LinearLayout;

import app.resources3.StyleableResources;

public class DrawShadowLinearLayout extends LinearLayout {
    private NinePatchDrawable ninePatchShadow;
    private Drawable shadowDrawable;
    private boolean shadowEnabled;
    private int shadowHeight, shadowWidth, shadowTopOffset;
    /**
     * Opacity from 0 to 1, applied only to nine-patch shadows and scaled to 0..255 at draw time.
     */
    private float shadowAlpha = 1.0f;

    static {
        new Property<DrawShadowLinearLayout, Float>(Float.class, "shadowAlpha") {
            @Override
            public Float get(DrawShadowLinearLayout obj) {
                return obj.shadowAlpha;
            }

            @Override
            public void set(DrawShadowLinearLayout obj, Float value) {
                obj.shadowAlpha = value;
                androidx.core.view.ViewCompat.postInvalidateOnAnimation(obj);
            }
        };
    }


    public DrawShadowLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawShadowLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray params = context.obtainStyledAttributes(attrs, StyleableResources.drawShadowLinearLayoutAttrs, 0, 0);

        shadowDrawable = params.getDrawable(StyleableResources.shadowDrawableIndex);
        if (shadowDrawable != null) {
            // Registers the view as the drawable's callback so the drawable can ask the view to
            // redraw.
            shadowDrawable.setCallback(this);
            if (shadowDrawable instanceof NinePatchDrawable) {
                ninePatchShadow = (NinePatchDrawable) shadowDrawable;
            }
        }
        shadowEnabled = params.getBoolean(StyleableResources.shadowEnabledIndex, true);
        // Without clearing this flag, a layout with no background would skip draw and the shadow
        // would never appear.
        setWillNotDraw(!shadowEnabled || shadowDrawable == null);
        // The default height is 6dp, which is 12 pixels at density 2.0.
        int defaultShadowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setShadowHeight(params.getDimensionPixelSize(StyleableResources.shadowHeightIndex, defaultShadowHeight));
        setShadowTopOffset(params.getDimensionPixelOffset(StyleableResources.shadowTopOffsetIndex, 0));

        // The TypedArray is pooled and must be returned once its values are read.
        params.recycle();
    }

    private void updateShadowBounds() {
        if (shadowDrawable != null) {
            // A vertical band starting at shadowTopOffset and shadowHeight tall: offset 10 and
            // height 12 give top 10 and bottom 22, across the full width.
            shadowDrawable.setBounds(0, shadowTopOffset, shadowWidth, shadowHeight + shadowTopOffset);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing after super.draw puts the shadow over the children rather than under them.
        super.draw(canvas);
        if (shadowDrawable == null || !shadowEnabled) {
            return;
        }
        if (ninePatchShadow != null) {
            // A shadowAlpha of 0.5 gives 127 after truncation.
            ninePatchShadow.getPaint().setAlpha((int) (255 * shadowAlpha));
        }
        shadowDrawable.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The width is known only after layout, so the bounds are refreshed here.
        shadowWidth = w;
        updateShadowBounds();
    }

    public void setShadowDrawable(Drawable shadowDrawable) {
        this.shadowDrawable = shadowDrawable;
        // A drawable that is not a nine-patch clears the cached cast, so alpha is no longer
        // applied.
        ninePatchShadow = shadowDrawable instanceof NinePatchDrawable ? (NinePatchDrawable) shadowDrawable : null;
        setWillNotDraw(!shadowEnabled || shadowDrawable == null);
        updateShadowBounds();
        androidx.core.view.ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setShadowHeight(int shadowHeight) {
        if (this.shadowHeight != shadowHeight) {
            this.shadowHeight = shadowHeight;
            updateShadowBounds();
        }
    }

    public void setShadowTopOffset(int shadowTopOffset) {
        this.shadowTopOffset = shadowTopOffset;
        updateShadowBounds();
        androidx.core.view.ViewCompat.postInvalidateOnAnimation(this);
    }
}
