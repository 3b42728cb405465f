/*
 * Holds a one-element int array and a default of 0, both set once in the static initializer.
 */
package app.divider;

public final class ResIdsArray {
  public static final int defaultValue;
  public static final int[] ids;

  static {
    defaultValue = 0;
    ids = new int[]{2130968627};
  }
}
