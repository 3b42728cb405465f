/*
 * Publishes four numeric constants set in the static initializer plus four fields copied from
 * R.drawable.
 */
package app.divider;

import com.bellalor.android.R;

public final class ResIdsDrawable {
  public static final int firstId;

  public static final int secondId;

  public static final int thirdId;

  public static final int fourthId;

  static {
    // Assigned in a static block rather than at declaration, these are not compile-time constants,
    // so callers read them at run time instead of inlining the numbers.
    firstId = 2131231806;
    secondId = 2131231807;
    thirdId = 2131231811;
    fourthId = 2131231817;
  }

    public static final int bottomSheetShape = R.drawable.bottom_sheet_shape;
    public static final int filledSheetShape = R.drawable.filled_sheet_shape;
    public static final int sheetIcon = R.drawable.sheet_icon;
    public static final int tintableIcon = R.drawable.tintable_icon;
}
