/*
 * Hard-coded integer color resource ids, exposed as named constants.
 */
package auth.base;

public final class ColorIds {
    public static final int checkoutColor = 2131100589;
    public static final int errorColor = 2131100609;
    public static final int accentColor = 2131100711;
}
