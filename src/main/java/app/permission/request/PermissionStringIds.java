/*
 * Holds three int string identifiers, for a title, a message and a positive button, as static
 * constants.
 */
package app.permission.request;

public final class PermissionStringIds {
  public static final int messageStringId;
  public static final int positiveButtonStringId;
  public static final int titleStringId;

  static {
    titleStringId = 2131888808;
    messageStringId = 2131888829;
    positiveButtonStringId = 2131888835;
  }
}
