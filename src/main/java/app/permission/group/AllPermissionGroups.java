/*
 * Singleton group whose members are the storage and container groups plus itself. members is
 * assigned after INSTANCE, so the self-reference is non-null.
 */
package app.permission.group;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class AllPermissionGroups extends PermissionGroup {
  public static final AllPermissionGroups INSTANCE = new AllPermissionGroups();
  private static final Set<PermissionGroup> members = SetsKt.setOf(new PermissionGroup[]{StoragePermissionGroup.INSTANCE, ContainerPermissionGroup.INSTANCE, INSTANCE});

  private AllPermissionGroups() {
    super(null);
  }

  @Override
  public Set<PermissionGroup> getMembers() {
    return members;
  }
}
