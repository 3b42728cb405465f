package app.divider;

/**
 * Drawable resource ids, each assigned once when the class initializes.
 */
public final class ResIdsDrawable {
  public static final int firstId;

  public static final int secondId;

  public static final int thirdId;

  public static final int fourthId;

  static {
    firstId = 2131231806;
    secondId = 2131231807;
    thirdId = 2131231811;
    fourthId = 2131231817;
  }
}
