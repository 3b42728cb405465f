/*
 * Holds two named integer constants and nothing else, with no behavior.
 */
package app.selvalix;

public final class ResIdsD {
   public static final int firstValue = 2131888327;
   public static final int secondValue = 2131888563;
}
