/*
 * Computes the rectangle of a divider line inside a w by h area from orientation, alignment and
 * centring flags, four margins and an optional maximum length. For each axis, computeRect picks
 * one of two spans. One runs along the line, clipped by the margins and maxSize; the other is one
 * stroke thick and sits at an edge or in the centre. It returns the two spans as left, top, right,
 * bottom. Setters return this for chaining.
 */
package ui.divider;

import android.widget.LinearLayout;

public class MarginLayout {

    /**
     * Horizontal lines run along the width and are one stroke thick vertically; vertical lines are
     * the reverse.
     */
    private int orientation = LinearLayout.HORIZONTAL;
    /**
     * Maximum length of the line; -1 means no limit.
     */
    private int maxSize = -1;
    private int align = 0;
    private int centerFlags = 0;

    private int marginTop  = 0;
    private int marginLeft = 0;

    private int marginBottom = 0;
    private int marginRight = 0;

    /**
     * Span along the width for a horizontal line, returned as {left, right}; here t holds the
     * right edge. For example, with w 100 and margins 10 and 20, left alignment gives {10, 80}, or
     * {10, 40} with maxSize 30. Right alignment with maxSize 30 gives {50, 80}.
     */
    private int[] horizontalSpan(boolean centerHoriz, boolean left, int w) {
        int l = getMarginLeft();
        int t = w - getMarginRight();

        if (!centerHoriz) {
            if (left) {
                if (maxSize != -1) {
                    t = Math.min(t, l + maxSize);
                }
            } else {
                if (maxSize != -1){
                    int upperBound = t;
                    l = Math.max(l, upperBound - maxSize);
                }
            }
        } else {
            // A centred line uses the larger margin on both sides, so it stays symmetric. For
            // example, w 100 with margins 10 and 20 gives width 60 and {20, 80}. Because of
            // integer halves, an odd width of 61 also yields {20, 80}, one pixel shorter.
            int maxMargin = Math.max(getMarginLeft(), getMarginRight());
            int selectionWidth = w - maxMargin * 2;

            if (maxSize != -1) {
                selectionWidth = Math.min(selectionWidth, maxSize);
            }
            t = w / 2 + selectionWidth / 2;
            l = w / 2 - selectionWidth / 2;
        }
        return new int[]{l, t};
    }

    /**
     * Same rules as horizontalSpan, applied along the height and returned as {top, bottom}.
     * maxSize keeps the line anchored at the top or bottom margin.
     */
    private int[] verticalSpan(boolean centerVert, boolean top, int h) {

        int t = getMarginTop();
        int b = h - getMarginBottom();

        if (!centerVert) {
            if (top) {
                if (maxSize != -1) {
                    b = Math.min(b, t + maxSize);
                }
            } else {
                if (maxSize != -1) {
                    int lowerBound = b;
                    t = Math.max(t, lowerBound - maxSize);
                }
            }
        } else {
            int maxMargin = Math.max(getMarginTop(), getMarginBottom());
            int selectionHeight = h - maxMargin * 2;
            if (maxSize != -1) {
                selectionHeight = Math.min(selectionHeight, maxSize);
            }
            b = h / 2 + selectionHeight / 2;
            t = h / 2 - selectionHeight / 2;
        }
        return new int[]{t, b};
    }

    /**
     * Places a band strokeWidth thick at the top margin, ending at the bottom margin, or in the
     * centre. For example, h 48 with stroke 2 gives {23, 25} when centred, and {42, 44} with
     * bottom alignment and marginBottom 4.
     */
    private int[] verticalSpanWithStroke(boolean centerVert, boolean top, int h, int strokeWidth) {

        int t = getMarginTop();
        int b = h - getMarginBottom();

        if (!centerVert) {
            if (top) {
                t = getMarginTop();
                b = t + strokeWidth;

            } else {
                b = h - getMarginBottom();
                t = b - strokeWidth;
            }
        } else {
            t = (h - strokeWidth) / 2;
            b = t + strokeWidth;
        }
        return new int[]{t, b};
    }

    /**
     * Width counterpart of verticalSpanWithStroke for vertical lines, returning {left, right}.
     */
    private int[] horizontalSpanWithStroke(boolean centerHoriz, boolean left, int w, int strokeWidth) {
        int l = getMarginLeft();
        int t = w - getMarginRight();


        if (!centerHoriz) {
            if (left) {
                l = getMarginLeft();
                t = l + strokeWidth;
            } else {
                t = w - getMarginRight();
                l = t - strokeWidth;
            }
        } else {
            l = (w - strokeWidth) / 2;
            t = l + strokeWidth;
        }
        return new int[]{l, t};
    }


    public int getMarginBottom() {
        return marginBottom;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int[] computeRect(int w, int h, int stroke) {
        // align bit 4 puts the line at the right edge, bit 8 at the bottom edge
        boolean left = (align & 4) > 0;
        boolean top = (align & 8) > 0;

        // After the flip, top and left are true when bits 8 and 4 are clear, so a line is aligned
        // top-left by default.
        top = !top;
        left = !left;

        boolean horiz = orientation == LinearLayout.HORIZONTAL;
        // bit 1 centers horizontally, bit 2 vertically
        boolean centerHoriz = (centerFlags & 1) > 0;
        boolean centerVert = (centerFlags & 2) > 0;

        int[] spanHoriz;
        // A horizontal line spans the width and is one stroke tall; a vertical line is one stroke
        // wide and spans the height.
        if (horiz) {
            spanHoriz = horizontalSpan(centerHoriz, left, w);
        } else {
            spanHoriz = horizontalSpanWithStroke(centerHoriz, left, w, stroke);
        }
        int[] spanVert;
        if (horiz) {
            spanVert =  verticalSpanWithStroke(centerVert, top, h, stroke);
        } else {
            spanVert =  verticalSpan(centerVert, top, h);
        }

        // The order is left, top, right, bottom, matching the Canvas.drawRect call in
        // LayoutDrawable.
        return new int[]{spanHoriz[0], spanVert[0], spanHoriz[1], spanVert[1]};
    }

    public MarginLayout setAlign(int align) {
        this.align = align;
        return this;
    }

    public MarginLayout setMarginLeft(int left) {
        this.marginLeft = left;
        return this;
    }

    public MarginLayout setMarginRight(int right) {
        this.marginRight = right;
        return this;
    }

    public MarginLayout setOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }
}
