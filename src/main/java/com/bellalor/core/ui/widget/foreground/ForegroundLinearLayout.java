/*
 * A LinearLayout that draws a foreground drawable through a ForegroundHelper created in its
 * constructor. Each override calls the superclass first and then forwards to the helper, so the
 * foreground paints over the background and children and tracks the view's state, layout, size and
 * touches. The field is still null while the superclass constructor runs, so the forwarding
 * methods check it before use.
 */
package com.bellalor.core.ui.widget.foreground;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ForegroundLinearLayout extends LinearLayout {
    private final ForegroundHelper foregroundHelper;

    /**
     * The constructors chain down to the three-argument form, which builds the helper.
     */
    public ForegroundLinearLayout(Context context) {
        this(context, null);
    }

    /**
     * Reads the foreground attributes from XML into the helper.
     */
    private void initForeground(Context context, AttributeSet attrs, int defStyle) {
        if (this.foregroundHelper != null) {
            this.foregroundHelper.initAttributes(context, attrs, defStyle);
        }
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The helper must exist before initForeground runs, or the attributes would be skipped.
        this.foregroundHelper = new ForegroundHelper(this);
        this.initForeground(context, attrs, defStyle);
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw runs first so the foreground is drawn on top of the children.
        super.draw(canvas);
        if (this.foregroundHelper != null) {
            this.foregroundHelper.drawForeground(canvas);
        }

    }

    @Override
    protected void drawableStateChanged() {
        // The view's state is brought up to date first, then pushed to the foreground.
        super.drawableStateChanged();
        if (this.foregroundHelper != null) {
            this.foregroundHelper.updateDrawableState();
        }

    }

    @Override
    public Drawable getForeground() {
        return this.foregroundHelper.getForeground();
    }

    @Override
    public int getForegroundGravity() {
        // Falls back to the superclass value while the helper is still null.
        return foregroundHelper != null ? foregroundHelper.getForegroundGravity() : super.getForegroundGravity();
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        // Ends running state animations on the foreground as well as the view's own drawables.
        super.jumpDrawablesToCurrentState();
        if (this.foregroundHelper != null) {
            this.foregroundHelper.jumpToCurrentState();
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.foregroundHelper != null) {
            // Passes the changed flag, so only a real layout change invalidates the cached bounds.
            this.foregroundHelper.onLayoutChanged(changed);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.foregroundHelper != null) {
            // Any size change marks the bounds dirty.
            this.foregroundHelper.onSizeChanged();
        }

    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    @TargetApi(21)
    public boolean onTouchEvent(MotionEvent event) {
        if (this.foregroundHelper != null) {
            // The helper only records the hotspot. The superclass still decides whether the event
            // is consumed.
            this.foregroundHelper.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setForeground(Drawable drawable) {
        if (this.foregroundHelper != null) {
            // Before the helper exists, a foreground passed here is dropped.
            this.foregroundHelper.setForeground(drawable);
        }

    }

    @Override
    public void setForegroundGravity(int foregroundGravity) {
        if (this.foregroundHelper != null) {
            this.foregroundHelper.setForegroundGravity(foregroundGravity);
        }

    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepting the foreground here lets its invalidations and animations redraw this view.
        return super.verifyDrawable(who) || this.foregroundHelper != null && this.foregroundHelper.verifyDrawable(who);
    }
}
