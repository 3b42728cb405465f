/*
 * Splits permission names into granted and denied lists, either given directly or computed from a
 * Context, and gives the pair value equality. Lists built from a Context keep the order of the
 * requested iterable.
 */
package app.permission.request;

import android.content.Context;

import com.vk.core.extensions.ContextExtensions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionResult {
  private final List<String> denied;
  private final List<String> granted;

  public PermissionResult(List<String> granted, List<String> denied) {
    Intrinsics.checkNotNullParameter(granted, "granted");
    Intrinsics.checkNotNullParameter(denied, "denied");
    this.granted = granted;
    this.denied = denied;
  }

  /**
   * Walks requested twice, calling hasPermission for each name on each pass, so the iterable must
   * support more than one iteration. For [A, B] with only A held, granted is [A] and denied is
   * [B]; an empty iterable gives two empty lists, and a name listed twice appears twice.
   */
  public PermissionResult(Context context, Iterable<String> requested) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(requested, "requested");
    Collection<String> filtered = new ArrayList<>();
    Iterator<String> iterator = requested.iterator();

    while(iterator.hasNext()) {
      String permission = iterator.next();
      if (ContextExtensions.hasPermission(context, permission)) {
         filtered.add(permission);
      }
    }

    List<String> grantedList = (List<String>) filtered;
    // A new list is needed here, since reusing the first one would mix denied names into the
    // granted list.
    filtered = new ArrayList<>();
    iterator = requested.iterator();

    while(iterator.hasNext()) {
      String permission = iterator.next();
      if (!ContextExtensions.hasPermission(context, permission)) {
         filtered.add(permission);
      }
    }

    List<String> deniedList = (List<String>) filtered;
    this.granted = grantedList;
    this.denied = deniedList;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof PermissionResult)) {
      return false;
    } else {
       PermissionResult result = (PermissionResult)other;
      // Both lists are compared with List.equals, so order and duplicates count.
      if (!Intrinsics.areEqual(this.granted, result.granted)) {
        return false;
      } else if (!Intrinsics.areEqual(this.denied, result.denied)) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public int hashCode() {
    // Combines the two list hashes with the usual 31 multiplier, which stays consistent with
    // equals.
    return this.granted.hashCode() * 31 + this.denied.hashCode();
  }

  @Override
  public String toString() {
    return "Permissions(granted=" + this.granted + ", denied=" + this.denied + ")";
  }
}
