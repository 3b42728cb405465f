/*
 * Holds one int layout identifier as a static constant.
 */
package app.permission.request;

public final class PermissionLayoutIds {
  public static final int layoutId;

  static {
    layoutId = 2131559079;
  }
}
