package app.permission.request;

import c20.l_2;

import java.util.List;

import s10.s_2;

public final class PermissionRequest2 {
  private final String[] allPermissions;
  private final l_2<List<String>, s_2> grantedCallback;
  private final l_2<List<String>, s_2> deniedCallback;
  private final int requestCode;
  private final String[] requiredPermissions;

  /**
   * Only the two arrays are null-checked, and either callback may be null. The arrays are stored
   * and returned as given, so changes by the caller stay visible here.
   */
  public PermissionRequest2(String[] requiredPermissions, String[] allPermissions, l_2<? super List<String>, s_2> grantedCallback,
      l_2<? super List<String>, s_2> deniedCallback, int requestCode) {
    d20.h_2.f(requiredPermissions, "requiredPermissions");
    d20.h_2.f(allPermissions, "allPermissions");
    this.requiredPermissions = requiredPermissions;
    this.allPermissions = allPermissions;
    // The cast only narrows the declared variance. The stored callback still accepts any
    // List<String>.
    this.grantedCallback = (l_2<List<String>, s_2>) (l_2) grantedCallback;
    this.deniedCallback = (l_2<List<String>, s_2>) (l_2) deniedCallback;
    this.requestCode = requestCode;
  }

  public final String[] getAllPermissions() {
    return this.allPermissions;
  }

  public final l_2<List<String>, s_2> getDeniedCallback() {
    return this.deniedCallback;
   }

  public final l_2<List<String>, s_2> getGrantedCallback() {
    return this.grantedCallback;
    }

  public final int getRequestCode() {
    return this.requestCode;
  }

  public final String[] getRequiredPermissions() {
    return this.requiredPermissions;
  }
}
