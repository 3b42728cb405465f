/*
 * Holds two numeric constants from the static initializer and one field copied from R.string.
 */
package app.divider;

import com.bellalor.android.R;

public final class ResIdsString {
  public static final int firstId;
  public static final int secondId;

  static {
    firstId = 2131886129;
    secondId = 2131888504;
  }

    public static final int confirmationCancel = R.string.confirmationCancel;
}
