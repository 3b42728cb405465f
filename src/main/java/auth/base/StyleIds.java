/*
 * Holds one hard-coded integer style resource id as a named constant.
 */
package auth.base;

public final class StyleIds {
    public static final int checkoutStyle = 2131755056;
}
