/*
 * An edit text that paints a suffix string just after the typed text, on the text's baseline, with
 * its own paint. The paint copies the text color and size once at construction and follows later
 * typeface changes. The gap before the suffix is two space widths, remeasured on every layout and
 * whenever the suffix changes. Nothing is drawn while the suffix or the text is empty.
 */
package com.bellalor.core.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

public class SuffixEditText extends MyEditText {

    String suffix = "";
    int spaceWidth;
    int suffixX;

    TextPaint suffixPaint = new TextPaint();

    public SuffixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    void initPaint() {
        suffixPaint.setColor(getCurrentTextColor());
        suffixPaint.setTextSize(getTextSize());
        suffixPaint.setTextAlign(Paint.Align.LEFT);
    }

    public void updateSpaceWidth() {

        // Measured with suffixPaint, so it reflects the suffix typeface.
        spaceWidth = (int) suffixPaint.measureText(" ");

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (suffix != null && suffix.length() > 0 && getText() != null && getText().length() > 0) {
            // Measured from the left compound padding, where the text starts (scroll is already
            // applied to the canvas): with no padding, text 120 px wide with an 8 px space puts the
            // suffix at 120 + 16 = 136.
            suffixX = getCompoundPaddingLeft() + (int) suffixPaint.measureText(getText().toString()) + (spaceWidth*2);
            canvas.drawText(suffix, suffixX, getBaseline(), suffixPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        updateSpaceWidth();
    }

    public void setSuffix(String suffix) {

        this.suffix = suffix;
        // A null or empty suffix is stored as given and simply not drawn.
        updateSpaceWidth();

    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);

        // TextView's constructor can call setTypeface before suffixPaint is assigned, hence the
        // null check.
        if(suffixPaint != null) {
            suffixPaint.setTypeface(tf);
        }

        postInvalidate();
    }

    public SuffixEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
