/*
 * Draws a shadow drawable over a LinearLayout after its children, spanning the layout's full
 * width. The drawable, its height, a top offset and an enable flag are read from styled attributes
 * in the constructor, and setters can change them later. updateShadowBounds recomputes the bounds
 * whenever the width (from onSizeChanged), the height, the offset or the drawable changes. draw
 * then paints the drawable, applying shadowAlpha when it is a nine-patch.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.util.Property;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.bellalor.android.StyleableAttrs;

import f.g.l.u;

public class DrawShadowLinearLayout extends LinearLayout {

    /**
     * Exposes shadowAlpha as a named Float Property, so that it can be read and written by
     * property-based code.
     */
    private static final Property<DrawShadowLinearLayout, Float> ALPHA_PROPERTY =
            new Property<DrawShadowLinearLayout, Float>(Float.class, "shadowAlpha") {
                @Override
                public Float get(DrawShadowLinearLayout v) {
                    return v.shadowAlpha;
                }

                @Override
                public void set(DrawShadowLinearLayout v, Float value) {
                    v.shadowAlpha = value;
                    u.X(v);
                }
            };
    private int shadowHeight;
    private Drawable shadowDrawable;
    /**
     * The same object as shadowDrawable when that is a nine-patch, otherwise null. Only a
     * nine-patch gets alpha applied.
     */
    private NinePatchDrawable ninePatchShadow;
    /**
     * Kept within 0 to 1, since draw scales it to a paint alpha of 0 to 255.
     */
    private float shadowAlpha = 1.0f;
    private int shadowWidth;
    private int shadowTopOffset;
    private boolean drawShadow;

    public DrawShadowLinearLayout(Context context) {
        this(context, null, 0);
    }

    public DrawShadowLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawShadowLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.DrawShadowFrameLayout, 0, 0);

        // Attribute indices: 0 is the drawable, 1 the height, 2 the top offset and 3 the enable
        // flag.
        shadowDrawable = a.getDrawable(0);

        if (shadowDrawable != null) {
            // The callback lets the drawable ask this view to redraw.
            shadowDrawable.setCallback(this);

            if (shadowDrawable instanceof NinePatchDrawable) {
                ninePatchShadow = (NinePatchDrawable) shadowDrawable;
            }
        }

        drawShadow = a.getBoolean(3, true);
        // Lets the framework skip this view's own drawing when there is no shadow to draw.
        setWillNotDraw(!drawShadow || shadowDrawable == null);

        // Defaults to 6 dp converted to pixels when the height attribute is absent.
        setShadowHeight(a.getDimensionPixelSize(1, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics())));
        setShadowTopOffset(a.getDimensionPixelOffset(2, 0));
        a.recycle();
    }

    private void updateShadowBounds() {
        if (shadowDrawable != null) {
            // Spans the full width from the top offset downward. For width 1080, offset 10 and
            // height 18, the bounds are (0, 10, 1080, 28).
            shadowDrawable.setBounds(0, shadowTopOffset, shadowWidth, shadowTopOffset + shadowHeight);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing after the superclass puts the shadow on top of the children.
        super.draw(canvas);

        if (shadowDrawable != null && drawShadow) {
            if (ninePatchShadow != null) {
                // For example, shadowAlpha 0.5 gives paint alpha 127.
                ninePatchShadow.getPaint().setAlpha((int) (shadowAlpha * 255));
            }

            shadowDrawable.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The shadow width follows the view width, so the bounds are recomputed on every resize.
        shadowWidth = w;
        updateShadowBounds(); /* in case we already have it */
    }

    public void setShadowDrawable(Drawable shadowDrawable) {
        this.shadowDrawable = shadowDrawable;
        ninePatchShadow = shadowDrawable instanceof NinePatchDrawable ? (NinePatchDrawable) shadowDrawable : null;
        if (shadowDrawable != null) {
            shadowDrawable.setCallback(this);
        }
        // Recomputed because both the flag and the drawable decide whether the view draws at all.
        setWillNotDraw(!drawShadow || shadowDrawable == null);
        updateShadowBounds();
        u.X(this);
    }

    public void setShadowHeight(int shadowHeight) {
        // Bounds are only recomputed when the height actually changes.
        if (this.shadowHeight != shadowHeight) {
            this.shadowHeight = shadowHeight;

            updateShadowBounds();
        }
    }

    public void setShadowTopOffset(int shadowTopOffset) {
        this.shadowTopOffset = shadowTopOffset;

        updateShadowBounds();
        u.X(this);
    }
}
