/*
 * Gives RelativeLayout a foreground drawable held by a ForegroundDelegate built in the
 * constructor. The drawing, drawable-state, layout, size and touch callbacks run the
 * RelativeLayout behavior first and then forward to the delegate, while the foreground getters and
 * setters go to the delegate. Both constructors take an AttributeSet, which is passed to the
 * delegate's initAttributes.
 */
package com.bellalor.android.ui.widget.foreground;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class ForegroundRelativeLayout extends RelativeLayout  {
    /**
     * Null while the super constructor runs, so overrides that constructor invokes skip the
     * delegate through the null checks.
     */
    private final ForegroundDelegate foregroundDelegate;

    public ForegroundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForegroundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        foregroundDelegate = new ForegroundDelegate(this);
        initForeground(context, attrs, defStyleAttr);
    }

    private void initForeground(Context context, AttributeSet attrs, int defStyleAttr) {
        if (foregroundDelegate != null) {
            foregroundDelegate.initAttributes(context, attrs, defStyleAttr);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing the foreground after super places it above the children.
        super.draw(canvas);
        if (foregroundDelegate != null) {
            foregroundDelegate.draw(canvas);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (foregroundDelegate != null) {
            foregroundDelegate.drawableStateChanged();
        }
    }

    @Override
    public Drawable getForeground() {
        return foregroundDelegate.getForeground();
    }

    @Override
    public int getForegroundGravity() {
        // Uses the RelativeLayout value whenever the delegate is not yet assigned.
        if (foregroundDelegate != null) {
            return foregroundDelegate.getForegroundGravity();
        }

        return super.getForegroundGravity();
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (foregroundDelegate != null) {
            foregroundDelegate.jumpDrawablesToCurrentState();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after the children are positioned and passes on whether the bounds changed.
        if (foregroundDelegate != null) {
            foregroundDelegate.onLayout(changed);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (foregroundDelegate != null) {
            foregroundDelegate.onSizeChanged();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onTouchEvent(MotionEvent event) {
        if (foregroundDelegate != null) {
            // The delegate's handling does not decide consumption; the result of super is
            // returned.
            foregroundDelegate.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setForeground(Drawable drawable) {
        if (foregroundDelegate != null) {
            // Super is not called, so the foreground is held only by the delegate.
            foregroundDelegate.setForeground(drawable);
        }
    }

    @Override
    public void setForegroundGravity(int foregroundGravity) {
        if (foregroundDelegate != null) {
            foregroundDelegate.setForegroundGravity(foregroundGravity);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable drawable) {
        boolean verified = super.verifyDrawable(drawable);
        // The delegate is asked only when super does not claim the drawable, so either one is
        // enough for invalidations from it to redraw this view.
        if (!verified && foregroundDelegate != null) {
            verified = foregroundDelegate.verifyDrawable(drawable);
        }
        return verified;
    }
}
