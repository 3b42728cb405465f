/*
 * Two constant ints, each assigned exactly once in the static block.
 */
package app.ui.animation;

// Android resource ids.
public final class TooltipColorIds {
    public static final int tooltipBubbleBackground;
    public static final int accent;

    static {
        tooltipBubbleBackground = 2131100702;
        accent = 2131100711;
    }
}
