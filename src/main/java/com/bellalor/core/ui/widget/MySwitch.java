/*
 * A SwitchCompat that takes no drag gestures and can ignore clicks while disabled. It can also
 * change its checked state without notifying listeners, or swap its thumb for a spinner.
 * performClick sets the clicked flag and setChecked clears it. Because an enabled click toggles
 * through setChecked, the flag stays set only after a click made while disabled.
 * setCheckedSilently reads the flag to leave such a switch alone, and SavedState keeps the flag
 * across recreation.
 */
package com.bellalor.core.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

import com.bellalor.core.util.ViewUtils;

public class MySwitch extends SwitchCompat  {

    /**
     * Called from performClick only while enabled, before the switch toggles.
     */
    interface OnSwitchClickListener {
        void onSwitchClick();
    }

    boolean clicked;
    /**
     * Thumb from construction, put back by hideSpinner.
     */
    Drawable thumbDrawable;
    SpinnerDrawable spinnerDrawable;
    private OnSwitchClickListener changeListener;
    /**
     * Kept so setCheckedSilently can reinstall the listener after removing it.
     */
    private OnCheckedChangeListener checkedChangeListener;

    boolean enabledFlag = true;

    public MySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        cacheThumbDrawable();
    }

    private void cacheThumbDrawable() {
        this.thumbDrawable = getThumbDrawable();
    }

    private void refreshState() {
        refreshDrawableState();
        invalidate();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast holds only for state produced by onSaveInstanceState below.
        final MySwitch.SavedState ss = (MySwitch.SavedState) state;

        super.onRestoreInstanceState(ss.getSuperState());
        this.clicked = ss.clicked;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {

        final Parcelable superState = super.onSaveInstanceState();
        final MySwitch.SavedState ss = new MySwitch.SavedState(superState);
        ss.clicked = this.clicked;

        return ss;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // Move events are consumed before SwitchCompat sees them, so its drag handling never runs
        // and a touch acts only through its down and up events.
        boolean isMoving = ev.getActionMasked() == MotionEvent.ACTION_MOVE;

        return isMoving ? true : super.onTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        // Set before the enabled check, so a click ignored while disabled is still recorded.
        clicked = true;

        if(changeListener != null && enabledFlag) {
            changeListener.onSwitchClick();
        }
        // Short-circuits when disabled, so super.performClick does not run and the checked state
        // stays as it was.
        return enabledFlag && super.performClick();
    }

    public boolean isClicked() {
        return clicked;
    }

    @Override
    public void setChecked(boolean checked)
    {
        super.setChecked(checked);

        // The drawable refresh runs later from the view's message queue, not inside this call.
        post(this::refreshState);

        // Any checked change, including the toggle from an enabled click, forgets the recorded
        // click.
        clicked = false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        enabledFlag = enabled;
        setAlpha(enabled ? 1f : 0.5f);
    }

    public void setOnChangeListener(OnSwitchClickListener changeListener)
    {
        this.changeListener = changeListener;
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener onSafeCheckedListener) {
        this.checkedChangeListener = onSafeCheckedListener;
        super.setOnCheckedChangeListener(onSafeCheckedListener);
    }

    /**
     * Set checked state without triggering the checked change listener.
     * @param checked checked state.
     * @param force checked even click is being ignored.
     */
    public void setCheckedSilently(boolean checked, boolean force) {
        // Skips the update after a click ignored while disabled, unless force is set.
        if(!force && clicked && !enabledFlag)
            return;

        // Goes to super directly so the stored checkedChangeListener survives and is put back
        // after setChecked.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(checkedChangeListener);
    }

    public void showSpinner(int colorSpinner, int sizeSpinner) {
        spinnerDrawable = new SpinnerDrawable(colorSpinner, sizeSpinner, ViewUtils.dpToPx(2));
        spinnerDrawable.start();
        setCompoundDrawablesWithIntrinsicBounds (null, null, spinnerDrawable, null);
        setThumbDrawable(null);
        invalidate();
    }

    public void hideSpinner() {
        if (spinnerDrawable != null) {
            spinnerDrawable.stop();
            spinnerDrawable = null;
        }
        setCompoundDrawablesWithIntrinsicBounds (null, null, null, null);
        // Restores the thumb cached at construction, not one set later.
        setThumbDrawable(thumbDrawable);
        invalidate();
    }

    static class SavedState extends BaseSavedState {
        public static final Creator<MySwitch.SavedState> CREATOR = new Creator<MySwitch.SavedState>() {
            @Override
            public MySwitch.SavedState createFromParcel(Parcel in) {
                return new MySwitch.SavedState(in);
            }

            @Override
            public MySwitch.SavedState[] newArray(int size) {
                return new MySwitch.SavedState[size];
            }
        };
        boolean clicked;

        SavedState(Parcelable superState) {
            super(superState);
        }

        public String toString() {
            return "MySwitch.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " clicked=" + clicked + "}";
        }

        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // A boxed Boolean written after the superclass data, in the same order the Parcel
            // constructor reads it.
            out.writeValue(clicked);
        }

        private SavedState(Parcel in) {
            super(in);
            clicked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        }
    }

    public MySwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cacheThumbDrawable();
    }

}
