/*
 * Switch that can show a spinner in place of its thumb while blocking clicks, and that can change
 * its checked state without firing the checked-change listener. A private enabled flag, not the
 * view's own enabled state, gates clicks. Drag moves are ignored, and each checked change triggers
 * a redraw once the change has been applied.
 */
package com.bellalor.android.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

public class MySwitch extends SwitchCompat {

    /**
     * Kept so setCheckedSilently can reattach the listener after detaching it.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    SpinnerDrawable progressDrawable;
    /**
     * Captured at construction so hideProgress can restore the thumb that showProgress removes.
     */
    Drawable thumbDrawable;
    /**
     * The switch's own enabled state; setEnabled changes this flag and the alpha but does not call
     * the view's setEnabled.
     */
    boolean enabled = true;

    private BeforeClickListener beforeClickListener;
    /**
     * Set on the first click and never cleared.
     */
    boolean clicked;

    interface BeforeClickListener {
        void onBeforeClick();
    }

    public MySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        saveThumbDrawable();
    }

    public MySwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        saveThumbDrawable();
    }

    private void saveThumbDrawable() {
        thumbDrawable = getThumbDrawable();
    }

    // Move events are consumed without being passed on
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        boolean ret = ev.getActionMasked() == MotionEvent.ACTION_MOVE;
        if (!ret) {
            ret = super.onTouchEvent(ev);
        }
        return ret;
    }

    public void setCheckedSilently(boolean value, boolean force) {
        // The change is skipped only when the user has clicked and the switch is currently
        // disabled or showing progress; force overrides this.
        if (force || !clicked || enabled) {
            // Detaching the listener around setChecked keeps this change from reaching it.
            super.setOnCheckedChangeListener(null);
            setChecked(value);
            super.setOnCheckedChangeListener(checkedChangeListener);
        }
    }

    @Override
    public boolean performClick() {
        clicked = true;
        // The before-click callback runs only while enabled, before the toggle happens.
        if (beforeClickListener != null && enabled) {
            beforeClickListener.onBeforeClick();
        }
        // While disabled the click returns false and the switch does not toggle.
        return enabled && super.performClick();
    }

    /**
     * Disables clicks, places a new spinner as the right compound drawable and removes the thumb;
     * hideProgress undoes each of these steps.
     */
    public void showProgress(int width, int height) {
        enabled = false;
        progressDrawable = new SpinnerDrawable(width, height);
        progressDrawable.start();
        setCompoundDrawablesWithIntrinsicBounds(null, null, progressDrawable, null);
        setThumbDrawable(null);
        invalidate();
    }

    public void hideProgress() {
        enabled = true;
        // Guards against hideProgress being called before any showProgress.
        if (progressDrawable != null) {
            progressDrawable.stop();
        }
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        setThumbDrawable(thumbDrawable);
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);

        // Redraw once the new checked state has been applied
        post(new Runnable() {
            @Override
            public void run() {
                MySwitch.this.refreshDrawableState();
                MySwitch.this.invalidate();
            }
        });

    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // A disabled switch is drawn at half opacity.
        setAlpha(enabled ? 1f : 0.5f);
    }

    public void setOnChangeListener(BeforeClickListener listener) {
        this.beforeClickListener = listener;
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
        super.setOnCheckedChangeListener(listener);
    }
}
