/*
 * A RelativeLayout that paints a foreground drawable through a ForegroundHelper. The constructors
 * require an AttributeSet, and the three-argument form builds the helper and reads the XML
 * attributes. The overrides call RelativeLayout first and then forward to the helper, so the
 * foreground lies over the children and follows the view's state, layout, size and touches.
 */
package com.bellalor.core.ui.widget.foreground;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class ForegroundRelativeLayout extends RelativeLayout {
    private final ForegroundHelper foregroundHelper;

    /**
     * Delegates with a default style of 0.
     */
    public ForegroundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Loads foreground gravity, drawable and the padding flag from the attributes.
     */
    private void initForeground(Context context, AttributeSet attrs, int defStyle) {
        if (this.foregroundHelper != null) {
            this.foregroundHelper.initAttributes(context, attrs, defStyle);
        }
    }

    public ForegroundRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The field is null while super runs, which is why the forwarding methods test it.
        this.foregroundHelper = new ForegroundHelper(this);
        this.initForeground(context, attrs, defStyle);
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing after super.draw keeps the foreground above the background and children.
        super.draw(canvas);
        if (this.foregroundHelper != null) {
            this.foregroundHelper.drawForeground(canvas);
        }

    }

    @Override
    protected void drawableStateChanged() {
        // Copies the refreshed drawable state onto a stateful foreground.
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
        // While the helper is null, the superclass gravity is reported.
        return foregroundHelper != null ? this.foregroundHelper.getForegroundGravity() : super.getForegroundGravity();
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        // The foreground also skips to its current state, with no transition animation.
        super.jumpDrawablesToCurrentState();
        if (this.foregroundHelper != null) {
            this.foregroundHelper.jumpToCurrentState();
        }


    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.foregroundHelper != null) {
            // An unchanged layout keeps the cached foreground bounds.
            this.foregroundHelper.onLayoutChanged(changed);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.foregroundHelper != null) {
            // A new size makes the next draw recompute the bounds.
            this.foregroundHelper.onSizeChanged();
        }


    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    @TargetApi(21)
    public boolean onTouchEvent(MotionEvent event) {
        if (this.foregroundHelper != null) {
            // The hotspot is updated before RelativeLayout handles the event, and the event result
            // is left unchanged.
            this.foregroundHelper.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setForeground(Drawable drawable) {
        if (this.foregroundHelper != null) {
            // A new drawable triggers layout and redraw inside the helper.
            this.foregroundHelper.setForeground(drawable);
        }
    }

    @Override
    public void setForegroundGravity(int foregroundGravity) {
        if (this.foregroundHelper != null) {
            // The helper fills in default horizontal and vertical bits before storing the gravity.
            this.foregroundHelper.setForegroundGravity(foregroundGravity);
        }

    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // The foreground counts as this view's drawable, so its callbacks are honoured.
        return super.verifyDrawable(who) || this.foregroundHelper != null && this.foregroundHelper.verifyDrawable(who);
    }
}
