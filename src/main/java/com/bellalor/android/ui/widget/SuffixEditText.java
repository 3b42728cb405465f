package com.bellalor.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * EditText that draws a suffix string right after the typed text, in the same color and size.
 */
public class SuffixEditText extends MyEditText {

    TextPaint suffixPaint = new TextPaint();
    String suffix = "";
    int suffixX;
    int spaceWidth;

    public SuffixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        updatePaint();
    }

    public SuffixEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        updatePaint();
    }


    /**
     * Color and size are copied only at construction. Later changes to text color or size do not
     * reach the suffix.
     */
    void updatePaint() {
        suffixPaint.setColor(getCurrentTextColor());
        suffixPaint.setTextSize(getTextSize());
        suffixPaint.setTypeface(getTypeface());
        suffixPaint.setTextAlign(Paint.Align.LEFT);
    }

    public void updateSpaceWidth() {
        spaceWidth = (int)suffixPaint.measureText(" ");
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The suffix is drawn only when both the suffix and the text are non-empty.
        if (suffix != null && suffix.length() > 0 && getText() != null && getText().length() > 0) {
            // x is the left compound padding plus the text width plus two space widths. Scroll is
            // already applied to the canvas. For example, with no padding, a text width of 120 px
            // with a space of 8 px gives 136.
            suffixX = getCompoundPaddingLeft() + (int)suffixPaint.measureText(getText().toString()) + spaceWidth * 2;
            canvas.drawText(suffix, suffixX, getBaseline(), suffixPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Re-measured on every layout because the typeface may have changed since the last one.
        updateSpaceWidth();
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
        updateSpaceWidth();
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        // may be called from the super constructor before the paint is created
        if (suffixPaint != null) {
            suffixPaint.setTypeface(tf);
        }
        postInvalidate();
    }
}
