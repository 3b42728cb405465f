/*
 * Holds three named integer constants and has no state or behavior besides.
 */
package app.selvalix;

public final class ResIdsE {
   public static final int firstValue = 2131952484;
   public static final int secondValue = 2131952501;
   public static final int thirdValue = 2131952504;
}
