/*
 * Holds four fixed integer constants named as colour identifiers, declared out of their numeric
 * order.
 */
package app.resid;

public final class ColorIds {
    public static final int colorFirst = 2131099715;
    public static final int colorFourth = 2131099718;
    public static final int colorSecond = 2131099716;
    public static final int colorThird = 2131099717;
}
