/*
 * Gives a host view a foreground drawable. The host forwards its draw, drawable-state, layout,
 * size and touch callbacks, and the helper keeps the drawable's callback, state, hotspot and
 * bounds in step with the view. setForeground and setForegroundGravity mark the bounds dirty and
 * ask for layout and redraw. initAttributes fills the gravity, drawable and padding flag from
 * styled attributes.
 */
package com.bellalor.core.ui.widget.foreground;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GravityCompat;

import app.resources3.StyleableResources;

/**
 * Draws one foreground drawable over a host view. Its bounds are recomputed lazily, only after a
 * size or layout change, a new drawable or a new gravity marks them dirty.
 */
public class ForegroundHelper {
    private final View view;
    private Drawable foreground;
    private final Rect selfBounds = new Rect();
    private final Rect contentBounds = new Rect();
    /**
     * When true the drawable spans the whole view. When false it is inset by the view's padding.
     */
    protected boolean foregroundInPadding = true;
    /**
     * Starts false; installing a drawable sets it, so the first draw after that computes bounds.
     */
    boolean boundsDirty = false;
    /**
     * The default FILL stretches the drawable over the whole available rectangle.
     */
    private int gravity = Gravity.FILL;

    public ForegroundHelper(View view) {
        this.view = view;
    }

    public void drawForeground(Canvas canvas) {
        Drawable foreground = this.foreground;
        if (foreground != null) {
            // The placement is cached until the next size, layout, drawable or gravity change.
            if (this.boundsDirty) {
                this.boundsDirty = false;
                Rect selfBounds = this.selfBounds;
                Rect contentBounds = this.contentBounds;
                // Width and height are taken from the view's edges, giving bounds in the view's
                // own coordinates, which match the canvas passed to draw().
                int w = this.view.getRight() - this.view.getLeft();
                int h = this.view.getBottom() - this.view.getTop();
                if (this.foregroundInPadding) {
                    selfBounds.set(0, 0, w, h);
                } else {
                    selfBounds.set(this.view.getPaddingLeft(), this.view.getPaddingTop(), w - this.view.getPaddingRight(), h - this.view.getPaddingBottom());
                }

                // Example: selfBounds 0,0,200,100 with CENTER gravity and a 40x40 drawable gives
                // contentBounds 80,30,120,70. FILL gives the full 0,0,200,100.
                Gravity.apply(this.gravity, foreground.getIntrinsicWidth(), foreground.getIntrinsicHeight(), selfBounds, contentBounds);
                foreground.setBounds(contentBounds);
            }

            foreground.draw(canvas);
        }
    }

    public void updateDrawableState() {
        Drawable foreground = this.foreground;
        // Only stateful drawables, such as selectors, react to the view's pressed or focused
        // state.
        if (foreground != null && foreground.isStateful()) {
            foreground.setState(this.view.getDrawableState());
        }
    }

    public Drawable getForeground() {
        return this.foreground;
    }

    public int getForegroundGravity() {
        return this.gravity;
    }

    public void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // The TypedArray must be recycled once read, which happens at the end.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableResources.foregroundAttrs, defStyle, 0);
        // When the attribute is absent, the current gravity is kept.
        this.gravity = array.getInt(StyleableResources.foregroundGravityIndex, this.gravity);
        Drawable drawable = array.getDrawable(StyleableResources.foregroundDrawableIndex);
        if (drawable != null) {
            // The drawable is installed before foregroundInPadding is read. This ordering still
            // works because bounds are computed lazily at the next draw, after the flag is set.
            this.setForeground(drawable);
        }
        this.foregroundInPadding = array.getBoolean(StyleableResources.foregroundInsidePaddingIndex, true);
        array.recycle();
    }

    public void jumpToCurrentState() {
        Drawable foreground = this.foreground;
        if (foreground != null) {
            foreground.jumpToCurrentState();
        }
    }

    /**
     * Only a layout that actually changed marks the bounds dirty, so repeated unchanged layouts
     * keep the cached placement.
     */
    public void onLayoutChanged(boolean changed) {
        if (changed) {
            this.boundsDirty = true;
        }
    }

    public void onSizeChanged() {
        this.boundsDirty = true;
    }

    @TargetApi(21)
    public void onTouchEvent(MotionEvent ev) {
        // setHotspot exists from API 21. It is set only on ACTION_DOWN so that effects such as
        // ripples start at the touch point.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Drawable foreground = this.foreground;
            if (foreground != null) {
                foreground.setHotspot(ev.getX(), ev.getY());
            }
        }
    }

    public void setForeground(Drawable drawable) {
        // Setting the same drawable again does nothing.
        if (this.foreground != drawable) {
            Drawable foreground = this.foreground;
            if (foreground != null) {
                // Detaching the old drawable's callback and unscheduling it stops it from
                // invalidating or animating this view.
                foreground.setCallback(null);
                this.view.unscheduleDrawable(this.foreground);
            }

            this.foreground = drawable;
            if (drawable != null) {
                // Layout views often skip draw(). Clearing willNotDraw makes sure draw() runs so
                // the foreground gets painted.
                this.view.setWillNotDraw(false);
                // The view becomes the drawable's callback, so the drawable's invalidations and
                // animations reach it.
                drawable.setCallback(this.view);
                if (drawable.isStateful()) {
                    drawable.setState(this.view.getDrawableState());
                }

                if (this.gravity == 119) {
                    Rect padding = new Rect();
                    drawable.getPadding(padding);
                }
            } else {
                this.view.setWillNotDraw(true);
            }

            this.boundsDirty = true;
            // Layout is requested as well as a redraw, so onLayout can run again for the host.
            this.view.requestLayout();
            this.view.invalidate();
        }
    }

    public void setForegroundGravity(int foregroundGravity) {
        if (this.gravity != foregroundGravity) {
            // A gravity with no horizontal bits gets START added. One with no bits under the
            // vertical mask gets a default vertical value ORed in.
            if ((foregroundGravity & GravityCompat.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                foregroundGravity |= GravityCompat.START;
            }

            if ((foregroundGravity & 112) == 0) {
                foregroundGravity |= 48;
            }

            this.gravity = foregroundGravity;
            if (this.gravity == 119 && this.foreground != null) {
                Rect padding = new Rect();
                this.foreground.getPadding(padding);
            }

            this.boundsDirty = true;
            this.view.requestLayout();
            this.view.invalidate();
        }
    }

    /**
     * Lets the host accept invalidation and scheduling requests that come from its foreground.
     */
    public boolean verifyDrawable(Drawable who) {
        return who == this.foreground;
    }
}
