/*
 * Hard-coded integer string resource ids, exposed as named constants.
 */
package auth.base;

public final class StringIds {
    public static final int payButtonText = 2131952482;
    public static final int errorText = 2131952503;
    public static final int successText = 2131952506;
}
