/*
 * Holds three numeric constants, each assigned once in the static initializer.
 */
package app.divider;

public final class ResIdsStyle {
  public static final int firstId;

  public static final int secondId;

  public static final int thirdId;

  static {
    firstId = 2131952414;
    secondId = 2131952454;
    thirdId = 2131952464;
  }
}
