/*
 * Appends padded badge labels to one shared SpannableStringBuilder. Each label is covered by a
 * RoundedBackgroundSpan built from the colours, corner radius and paddings given at construction,
 * and optionally by a ClickActionSpan. Every span is placed over the last text.length() characters
 * right after the text is appended, so each append has to finish before the next one starts. Two
 * plain spaces then follow each tag to separate it from the next one.
 */
package app.span;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

public class BadgeTextBuilder implements BadgeAppender {
    private final int cornerRadius;
    private final float paddingBottom;
    private final float paddingEnd;
    private final float paddingStart;
    private final float paddingTop;
    private final SpannableStringBuilder builder;
    private final int textColor;

    public BadgeTextBuilder(SpannableStringBuilder spannableStringBuilder, int textColor, int cornerRadius, float paddingStart, float paddingTop, float paddingEnd, float paddingBottom) {
        this.builder = spannableStringBuilder;
        this.textColor = textColor;
        this.cornerRadius = cornerRadius;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public CharSequence getText() {
        return this.builder;
    }

    @Override
    public void appendBadge(String name, int backgroundColor) {
        appendTag(name, backgroundColor, null);
    }

    public void appendTag(String name, int backgroundColor, ClickAction clickAction) {
        // pad the badge text with narrow no-break spaces on both sides
        String badge = "\u202f\u202f" + name + "\u202f\u202f";
        // The background span also covers the padding spaces, so they are drawn as part of the
        // badge.
        appendBadgeText(badge, backgroundColor);
        if (clickAction != null) {
            // This range is also taken from the end of the builder, so it has to be set before the
            // trailing spaces are appended, or it would shift two characters to the right.
            setClickSpan(badge, clickAction);
        }
        // These spaces sit outside both spans, so they render as a plain gap between badges.
        builder.append("  ");
    }

    public void appendBadgeText(String text, int backgroundColor) {
        builder.append(text);
        // The start is the length before the append, and the end expression works out to
        // builder.length(). With 5 characters already present and text of length 4, the span
        // covers 5 to 9. EXCLUSIVE_EXCLUSIVE keeps text appended later at the end out of the span.
        builder.setSpan(
                new RoundedBackgroundSpan(textColor, backgroundColor, cornerRadius, paddingStart, paddingTop, paddingEnd, paddingBottom),
                builder.length() - text.length(),
                (builder.length() - text.length()) + text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
    }

    private void setClickSpan(String badge, ClickAction clickAction) {
        builder.setSpan(new ClickActionSpan(clickAction),
               (builder.length() - badge.length()),
               (builder.length() - badge.length()) + badge.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
