/*
 * Immutable holder for a permission request. It pairs the required and full permission arrays with
 * callbacks that take granted and denied permission lists, plus an int request code; every member
 * apart from the constructor is a getter.
 */
package app.permission.request;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionRequest2 {
  private final String[] allPermissions;
  private final Function1<List<String>, Unit> grantedCallback;
  private final Function1<List<String>, Unit> deniedCallback;
  private final int requestCode;
  private final String[] requiredPermissions;

  public PermissionRequest2(String[] requiredPermissions, String[] allPermissions, Function1<? super List<String>, Unit> grantedCallback,
      Function1<? super List<String>, Unit> deniedCallback, int requestCode) {
    // Only the two arrays are checked for null; either callback may be null and is stored as
    // given.
    Intrinsics.checkNotNullParameter(requiredPermissions, "requiredPermissions");
    Intrinsics.checkNotNullParameter(allPermissions, "allPermissions");
    // The arrays are stored without copying, so the getters return the caller's own arrays, and
    // later changes to them show through.
    this.requiredPermissions = requiredPermissions;
    this.allPermissions = allPermissions;
    // The cast through raw Function1 narrows the wildcard parameter type; because of erasure, it
    // does no check at run time.
    this.grantedCallback = (Function1<List<String>, Unit>) (Function1) grantedCallback;
    this.deniedCallback = (Function1<List<String>, Unit>) (Function1) deniedCallback;
    this.requestCode = requestCode;
  }

  public final String[] getAllPermissions() {
    return this.allPermissions;
  }

  public final Function1<List<String>, Unit> getDeniedCallback() {
    return this.deniedCallback;
   }

  public final Function1<List<String>, Unit> getGrantedCallback() {
    return this.grantedCallback;
    }

  public final int getRequestCode() {
    return this.requestCode;
  }

  public final String[] getRequiredPermissions() {
    return this.requiredPermissions;
  }
}
