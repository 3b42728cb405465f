/*
 * Exposes one int constant, stringResId, for other code to read by name.
 */
package app.pay2;

public final class PayResources {
   public static final int stringResId = 2131886352;
}
