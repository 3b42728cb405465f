/*
 * Draws the spanned text in its own colour and strokes one horizontal line of the configured
 * colour and width across it. getSize stores the measured text width and draw reuses it, so draw
 * relies on getSize having run first with the same text and paint.
 */
package app.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class OutlinedTagSpan extends ReplacementSpan {

    private final Paint strokePaint;
    int textColor;
    private int textWidth;

    public OutlinedTagSpan(final int textColor, final int bgColor, final int bgStrokeWidth) {
        this.textColor = textColor;
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(bgColor);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(bgStrokeWidth);
    }


    @Override
    public int getSize(final Paint paint, final CharSequence text, int start, int end, final Paint.FontMetricsInt fm) {
        // Reserves only the text's own width and leaves fm untouched, so the line height is
        // unchanged.
        textWidth = (int) paint.measureText(text, start, end);
        return textWidth;
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text, final int start, final int end, final float x, final int top, final int y, final int bottom, Paint paint) {
        // The stroke is centred on this y. For top 0, bottom 43, descent 10 and stroke width 2, it
        // works out to 53 / 2.15 + 1, about 25.7.
        final float strokeCenterLine = (top + bottom + paint.descent()) / 2.15f + strokePaint.getStrokeWidth() / 2;

        // This changes the colour on the paint object the layout passed in.
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);

        canvas.drawLine(x, strokeCenterLine, x + textWidth, strokeCenterLine, strokePaint);
    }

}
