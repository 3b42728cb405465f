/*
 * Builds styled text one piece at a time. Each append adds characters to a single
 * SpannableStringBuilder and attaches spans covering exactly the range just added. The spans use
 * SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later does not take on earlier styles. Images and
 * badges each take one no-break space, which an image span then draws over. build hands out the
 * builder itself, so appends made after build still change the returned text.
 */
package com.bellalor.core.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;

import app.span.ClickAction;
import app.span.ClickActionSpan;
import app.span.CustomTypefaceSpan;
import app.span.FixedLineHeightSpan;
import app.span.OutlinedTagSpan;
import com.bellalor.core.ui.widget.LetterShapeDrawable;
import hashtag.CenteredImageSpan;

public class SpanTextBuilder {

    private final SpannableStringBuilder builder;


    private SpanTextBuilder(SpannableStringBuilder builder) {
        this.builder = builder;
    }

    public static SpanTextBuilder create() {
        return new SpanTextBuilder(new SpannableStringBuilder());
    }

    /**
     * Appends one space, or a no-break space, and sets its measured width to exactly width pixels
     * whatever the paint is. The span still draws the character itself.
     */
    public SpanTextBuilder appendGap(boolean nonBreakingSpace, int width) {
        int start = Math.max(builder.length(), 0);
        String text = nonBreakingSpace ? TextHelper.NBSP : " ";
        builder.append(text);
        if (start != -1) {
            builder.setSpan(new ReplacementSpan() {
                @Override
                public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
                                 int y, int bottom, Paint paint) {
                    canvas.drawText(text, start, end, x, y, paint);
                }

                @Override
                public int getSize(Paint paint, CharSequence text, int start, int end,
                                   Paint.FontMetricsInt fm) {
                    return width;
                }
            }, start, start + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * A null drawable adds nothing. The drawable is sized to its intrinsic bounds. The click span
     * and the fixed line height are added only when an action is given and heightInDP is positive.
     */
    public SpanTextBuilder appendDrawable(Drawable drawable, int heightInDP, ClickAction action) {
        if (drawable == null) {
            return this;
        }
        String text = TextHelper.NBSP;
        int start = Math.max(builder.length(), 0);
        builder.append(text);
        int end = start + text.length();
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        builder.setSpan(new CenteredImageSpan(drawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (action != null) {
            builder.setSpan(new ClickActionSpan(action), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (heightInDP > 0) {
            builder.setSpan(new FixedLineHeightSpan(heightInDP), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * Adds text with no spans and ignores null.
     */
    public SpanTextBuilder appendText(CharSequence text) {
        if (text == null) {
            return this;
        }
        builder.append(text);
        return this;
    }


    /**
     * Returns the live builder, not a snapshot.
     */
    public Spannable build() {
        return builder;
    }


    /**
     * Uses no strike, no typeface and no fixed height.
     */
    public SpanTextBuilder appendStyledText(CharSequence text, boolean isBold, float textSizeInSp, int textColorARGB) {
        return appendStruckText(text, isBold, textSizeInSp, textColorARGB, false, 0, null);
    }

    /**
     * Passes a height of 0, so no fixed line height is applied.
     */
    public SpanTextBuilder appendStruckText(CharSequence text, boolean isBold, float textSizeInSp, int textColor, boolean hasStrike,
                                            int strikeColor, Typeface typeface) {
        return appendSpannedText(text, isBold, textSizeInSp, textColor, hasStrike, strikeColor, typeface, 0);
    }

    /**
     * Bold is applied only without a typeface, since the typeface span sets the face. A strike
     * draws through OutlinedTagSpan with both colours and then skips the plain colour span. A
     * textColor of 0 adds no colour. For example, appending "Sale" in bold at size 14 to 5
     * existing characters places the bold, size and colour spans over 5..9.
     */
    public SpanTextBuilder appendSpannedText(CharSequence text, boolean isBold, float textSizeInSp, int textColor,
                                             boolean hasStrike, int strikeColor, Typeface typeface, int height) {
        if (text == null) {
            return this;
        }
        int start = Math.max(builder.length(), 0);
        builder.append(text);
        if (start != -1) {
            int end = start + text.length();
            if (isBold && typeface == null) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (textSizeInSp > 0) {
                builder.setSpan(new AbsoluteSizeSpan(ViewUtils.spToPx(textSizeInSp), false), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (hasStrike) {
                builder.setSpan(new OutlinedTagSpan(textColor, strikeColor, ViewUtils.dpToPx(2)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (textColor != 0) {
                builder.setSpan(new ForegroundColorSpan(textColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (typeface != null) {
                builder.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (height > 0) {
                builder.setSpan(new FixedLineHeightSpan(height), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }



    /**
     * Builds a non-bold badge with zero margins.
     */
    public SpanTextBuilder appendBadge(Context context, CharSequence text, int height, int bgColor, int textColor, int cornerRadius, int paddingLeft,
                                       int paddingTop, int paddingRight, int paddingBottom) {
        return appendBadgeWithMargin(context, text, height, bgColor, textColor, false, cornerRadius, paddingLeft, paddingTop, paddingRight, paddingBottom, 0, 0);
    }

    /**
     * Builds a badge whose boldness is chosen by isBold, with zero margins.
     */
    public SpanTextBuilder appendBoldBadge(Context context, CharSequence text, int height, int bgColor, int textColor, boolean isBold, int cornerRadius,
                                       int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        return appendBadgeWithMargin(context, text, height, bgColor, textColor, isBold, cornerRadius, paddingLeft, paddingTop, paddingRight, paddingBottom, 0, 0);
    }

    /**
     * The badge occupies a single no-break space. The height is converted from dp to px and used
     * as the font size.
     */
    public SpanTextBuilder appendBadgeWithMargin(Context context, CharSequence text, int height, int bgColor, int textColor, boolean isBold, int cornerRadius,
                                       int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int marginLeft, int marginTop) {
        int start = Math.max(builder.length(), 0);
        builder.append('\u00a0');
        if (start != -1) {
            int end = start + 1;
            LetterShapeDrawable.BuilderOptions drawableBuilder = LetterShapeDrawable.builder().config()
                    .textColor(textColor).fontSize(ViewUtils.dpToPx(height));
            if (isBold) {
                drawableBuilder.bold();
            }
            // The text must be non-null here, unlike in the other appends, because toString is
            // called on it.
            LetterShapeDrawable d = drawableBuilder.toBuildStep().buildRound(text.toString(), bgColor, cornerRadius);
            // Right edge = marginLeft + paddingLeft + text width + paddingRight. Bottom = marginTop
            // + paddingTop + height in px + paddingBottom. For example, text measuring 40 px with
            // 8 px side padding and no margins gives a right edge of 56.
            d.setBounds(marginLeft, marginTop, (int) (marginLeft + paddingLeft + d.getTextPaint().measureText(text, 0, text.length()) + paddingRight), marginTop + paddingTop + ViewUtils.dpToPx(height) + paddingBottom);
            // CenteredImageSpan draws the rounded badge in place of the no-break space.
            builder.setSpan(new CenteredImageSpan(d), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
