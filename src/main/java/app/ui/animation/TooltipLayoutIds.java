/*
 * Two constant layout ints, each assigned once in the static block below.
 */
package app.ui.animation;

// Android resource ids.
public final class TooltipLayoutIds {
    public static final int tooltipPopup;
    public static final int tooltipPopupCustom;

    static {
        tooltipPopup = 2131559161;
        tooltipPopupCustom = 2131559162;
    }
}
