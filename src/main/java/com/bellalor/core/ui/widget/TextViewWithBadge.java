/*
 * A centred text view that can paint a LetterShapeDrawable badge over its text. The badge is shown
 * only when a drawable is set and showBadge is on, and each setter invalidates so a change appears
 * on the next draw.
 */
package com.bellalor.core.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewWithBadge extends AppCompatTextView {

    private LetterShapeDrawable badgeDrawable;
    private boolean showBadge;

    public TextViewWithBadge(Context context) {
        super(context);
        setup();
    }

    private void setup() {
        setGravity(Gravity.CENTER);
    }

    public void setShowBadge(boolean yes) {
        showBadge = yes;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The drawable is drawn at whatever bounds it already has; this view never sets them.
        if (showBadge && badgeDrawable != null)
            badgeDrawable.draw(canvas);
    }

    @Override
    public void requestLayout() {
        // Layout requests made during this view's own layout pass are dropped.
        if (!isInLayout()) {
            super.requestLayout();
        }
    }

    public void setDrawable(LetterShapeDrawable drawable) {
        badgeDrawable = drawable;
        invalidate();
    }

    public TextViewWithBadge(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }
}
