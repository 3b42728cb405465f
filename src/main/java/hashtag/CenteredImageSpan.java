/*
 * Draws an inline drawable centred on the text's ascent-to-descent band rather than resting it on
 * the baseline. getSize widens the line metrics around that centre, and draw places the drawable
 * with the same arithmetic.
 */
package hashtag;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends ImageSpan {


    private WeakReference<Drawable> drawableRef;

    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    private Drawable getCachedDrawable() {
        Drawable d = null;

        if (drawableRef != null) {
            d = drawableRef.get();
        }

        if (d == null) {
            d = getDrawable();
            drawableRef = new WeakReference<>(d);
        }

        return d;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // This is the text centre minus half the drawable height. Example: ascent -20, descent 5,
        // baseline 100 and a drawable 30 high give 100 + 5 - 12 - 15 = 78, so the drawable spans
        // 78 to 108.
        int transY = y + fm.descent - (fm.descent - fm.ascent) / 2 -
                (b.getBounds().bottom - b.getBounds().top) / 2;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            int centerY = fmPaint.ascent + fontHeight / 2;

            // With the same numbers centerY is -8, so ascent and top become -23 and descent and
            // bottom become 7.
            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }

        // The width is bounds.right, which equals the drawable width only when the left bound is
        // 0.
        return rect.right;
    }
}
