/*
 * A single-line, centered, end-ellipsized text view whose top compound drawable is tinted with the
 * text color state list. The tint is applied at construction and again whenever the selected state
 * changes. A separate icon, set through setIcon and shown through setIconVisible, is painted over
 * the text in onDraw, placed relative to the view's horizontal center.
 */
package com.bellalor.core.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;

public class BottomNavigationTextView extends AppCompatTextView {

    /**
     * Independent of the compound drawables; only onDraw paints it, and only while iconVisible is
     * true.
     */
    private Drawable iconDrawable;
    private int iconLeft;
    private int iconTop;
    private int iconRight;
    private int iconBottom;
    private boolean iconVisible;

    /**
     * Creates the view.
     *
     * @param context the context
     */
    public BottomNavigationTextView(Context context) {
        super(context);
        init();
    }

    public BottomNavigationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Copies the top compound drawable through its constant state when it has one, so the tint
     * does not reach other holders of the same drawable, then wraps, mutates and tints it with the
     * text colors so it follows the state list. The other three compound drawables are set back
     * unchanged.
     */
    private void applyIconTint() {
        Drawable d = getCompoundDrawables()[1];
        if(d != null) {
            Drawable.ConstantState cs = d.getConstantState();
            if(cs != null) {
                d = cs.newDrawable();
            }
            d = DrawableCompat.wrap(d).mutate();
            DrawableCompat.setTintList(d, getTextColors());
        }
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], d, getCompoundDrawables()[2], getCompoundDrawables()[3]);
    }

    /**
     * Initializes the item view.
     */
    private void init() {
        setGravity(Gravity.CENTER);
        // Makes the text not selectable
        setTextIsSelectable(false);
        // Sets max lines to 1
        setMaxLines(1);
        // Sets the ellipsize at the end
        setEllipsize(TextUtils.TruncateAt.END);
        applyIconTint();
        postInvalidate();
    }

    public void setIcon(Drawable iconDrawable, int iconLeft, int iconTop, int iconRight, int iconBottom) {
        this.iconDrawable = iconDrawable;
        this.iconLeft = iconLeft;
        this.iconTop = iconTop;
        this.iconRight = iconRight;
        this.iconBottom = iconBottom;
        invalidate();
    }

    public void setIconVisible(boolean iconVisible) {
        this.iconVisible = iconVisible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(iconVisible && iconDrawable != null) {
            // iconLeft and iconRight are offsets from the center x, while iconTop and iconBottom
            // are absolute; width 200, iconLeft 10 and iconRight 30 give x bounds 110 to 130.
            iconDrawable.setBounds((getWidth() / 2) + iconLeft, iconTop, (getWidth() / 2) + iconRight, iconBottom);
            iconDrawable.draw(canvas);
        }
    }

    @Override
    public void requestLayout() {
        // Requests made while a layout pass is already running are dropped.
        if (!isInLayout()) {
            super.requestLayout();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The tint is applied again after the state change.
        applyIconTint();
    }
}
