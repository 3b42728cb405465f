/*
 * Holds two int identifiers for permission dialog buttons as static constants.
 */
package app.permission.request;

public final class PermissionDialogIds {
  public static final int firstButtonId;
  public static final int secondButtonId;

  static {
    firstButtonId = 2131364023;
    secondButtonId = 2131364025;
  }
}
