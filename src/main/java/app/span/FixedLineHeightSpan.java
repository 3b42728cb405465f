/*
 * Forces every line the span touches to one height, rounded up to a whole pixel, by rewriting the
 * font metrics that chooseHeight receives. Tall lines are trimmed, with the checks running from
 * the descent outward to top and bottom. Short lines are padded evenly.
 */
package app.span;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public class FixedLineHeightSpan implements LineHeightSpan {
    private final int maxHeight;

    public FixedLineHeightSpan(float maxHeight) {
        this.maxHeight = (int) Math.ceil(maxHeight);
    }

    @Override
    public void chooseHeight(final CharSequence text, final int start,
                             final int end, final int spanstartv, final int v, final Paint.FontMetricsInt fm) {
        if (fm.descent > maxHeight) {
            fm.descent = Math.min(maxHeight, fm.descent);
            fm.bottom = fm.descent;

            fm.ascent = 0;
            fm.top = 0;
        } else if ((fm.descent - fm.ascent) > maxHeight) {
            fm.ascent = fm.descent - maxHeight;
            fm.top = fm.ascent;

            fm.bottom = fm.descent;
        } else if ((fm.bottom - fm.ascent) > maxHeight) {
            fm.top = fm.ascent;
            fm.bottom = fm.top + maxHeight;
        } else if ((fm.bottom - fm.top) > maxHeight) {
            fm.top = fm.bottom - maxHeight;
        } else {
            // For maxHeight 20, top -8 and bottom 3, the gap is 4.5, so top becomes -13 and bottom
            // becomes 7, giving exactly 20.
            double newTopChange = (maxHeight - (fm.bottom - fm.top)) / 2f;
            fm.top -= Math.ceil(newTopChange);
            fm.bottom += Math.floor(newTopChange);

            fm.ascent = fm.top;
            fm.descent = fm.bottom;
        }
    }
}
