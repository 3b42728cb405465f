/*
 * Holds layout resource ids for the two titled snackbar content layouts.
 */
package com.vk.core.snackbar;

public final class SnackbarLayouts {
  public static final int titledContentLayout = 2131559155;
  public static final int titledMessageContentLayout = 2131559156;
}
