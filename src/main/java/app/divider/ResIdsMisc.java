/*
 * Publishes three numeric constants set in the static initializer plus three fields copied from
 * R.color.
 */
package app.divider;

import com.bellalor.android.R;

public final class ResIdsMisc {
  public static final int firstId;
  public static final int secondId;

  public static final int thirdId;

  static {
    // Set in the static block, not at declaration, so these are read at run time rather than
    // inlined.
    firstId = 2130970007;
    secondId = 2130970252;
    thirdId = 2130970253;
  }

    public static final int backgroundColor = R.color.backgroundColor;
    public static final int buttonTextColor = R.color.buttonTextColor;
    public static final int strokeColor = R.color.strokeColor;
}
