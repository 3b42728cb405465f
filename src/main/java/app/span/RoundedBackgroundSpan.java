/*
 * Replaces the spanned characters with a filled rounded rectangle and redraws the text centred
 * inside it using its own TextPaint. getSize reserves the measured text width plus the start and
 * end padding and stores that width. draw reuses the stored width, so it relies on getSize running
 * first. The top and bottom padding stretch the rectangle past the line's top and bottom instead
 * of adding to the height reserved for the line.
 */
package app.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class RoundedBackgroundSpan extends ReplacementSpan {

    private final float paddingStart;
    private final float paddingTop;
    private final float paddingEnd;
    private final float paddingBottom;
    private final int cornerRadius;
    private final int backgroundColor;

    private final Paint backgroundPaint;
    private final TextPaint textPaint;
    private final RectF bounds = new RectF();

    private int textWidth;

    public RoundedBackgroundSpan(final int textColor, final int backgroundColor, final int cornerRadius, float paddingStart, float paddingTop, float paddingEnd, float paddingBottom) {
        this.backgroundColor = backgroundColor;
        this.cornerRadius = cornerRadius;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;

        this.backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        this.textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float measureText(final Paint paint, final CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }

    @Override
    public int getSize(final Paint paint, final CharSequence text, int start, int end, final Paint.FontMetricsInt fm) {
        // The text is measured with the layout's paint and the result is rounded to whole pixels.
        // For example, 40.4 px of text with 6 px padding on each side gives 52. fm is not touched,
        // so the line height stays as it is.
        textWidth = Math.round(paddingStart + measureText(paint, text, start, end) + paddingEnd);
        return textWidth;
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text, int start, int end, final float x, int top, int y, int bottom, Paint paint) {
        // Horizontally the rectangle covers the stored width. Vertically it extends beyond the
        // line's own top and bottom by the vertical paddings.
        bounds.set(x, top - paddingTop, x + textWidth, bottom + paddingBottom);

        backgroundPaint.setColor(backgroundColor);

        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint);

        // Only the text size is taken from the layout's paint. Its typeface and other styling are
        // not applied to the badge text.
        textPaint.setTextSize(paint.getTextSize());
        // With Align.CENTER, this x is the text's centre point, half the badge width to the right
        // of x.
        canvas.drawText(text, start, end, x + textWidth / 2f, y, textPaint);
    }

}
