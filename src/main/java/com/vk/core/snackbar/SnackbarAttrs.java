/*
 * Holds theme attribute ids for the snackbar icon, message, title and border color.
 */
package com.vk.core.snackbar;

public final class SnackbarAttrs {
  public static final int iconAttr = 2130970339;
  public static final int messageAttr = 2130970252;
  public static final int strokeColorAttr = 2130970295;
  public static final int titleAttr = 2130969926;
}
