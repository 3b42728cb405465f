/*
 * Gives LinearLayout a foreground drawable held by a ForegroundDelegate created in the
 * constructor. The drawing, drawable-state, layout, size and touch callbacks run the LinearLayout
 * behavior first and then forward to the delegate, while the foreground getters and setters go to
 * the delegate. The delegate exists before initAttributes reads the foreground attributes from the
 * AttributeSet.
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
import android.widget.LinearLayout;

public class ForegroundLinearLayout extends LinearLayout {
    /**
     * Assigned only after the super constructor returns, so any override that constructor invokes
     * sees null; the null checks keep those early calls from failing.
     */
    private final ForegroundDelegate foregroundDelegate;

    public ForegroundLinearLayout(Context context) {
        this(context, null);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // The foreground is drawn after the layout and its children, so it covers them.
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
        // Falls back to the LinearLayout value while the delegate is still null.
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
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The delegate is told after the children are placed and receives the changed flag.
        super.onLayout(changed, left, top, right, bottom);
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
            // The delegate sees every touch, but only the value from super decides whether the
            // event is consumed.
            foregroundDelegate.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setForeground(Drawable drawable) {
        if (foregroundDelegate != null) {
            // Neither foreground setter calls super, so the foreground is held only by the
            // delegate.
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
        // A drawable counts as this view's own if either super or the delegate claims it, so
        // invalidations from the foreground drawable redraw this view.
        boolean verified = super.verifyDrawable(drawable);
        if (!verified && foregroundDelegate != null) {
            verified = foregroundDelegate.verifyDrawable(drawable);
        }
        return verified;
    }
}
