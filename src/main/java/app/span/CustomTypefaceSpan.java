/*
 * Forces a given typeface on the spanned text. As a MetricAffectingSpan, it applies the typeface
 * both when the text is measured and when it is drawn, so layout widths match the glyphs that are
 * rendered.
 */
package app.span;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class CustomTypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(final Typeface type) {
        this.typeface = type;
    }

    private static void applyTypeface(final Paint paint, final Typeface tf) {
        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(final TextPaint ds) {
        applyTypeface(ds, this.typeface);
    }

    @Override
    public void updateMeasureState(final TextPaint paint) {
        applyTypeface(paint, this.typeface);
    }
}
