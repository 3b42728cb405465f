/*
 * Singleton group whose only member is the contacts group, which contains AllPermissionGroups.
 * AllPermissionGroups in turn contains this group, closing a cycle.
 */
package app.permission.group;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class ContainerPermissionGroup extends PermissionGroup {
  public static final ContainerPermissionGroup INSTANCE;
  private static final Set<PermissionGroup> members;

  static {
    ContainerPermissionGroup instance = new ContainerPermissionGroup();
    INSTANCE = instance;
    members = SetsKt.setOf(ContactsPermissionGroup.INSTANCE);
  }

  private ContainerPermissionGroup() {
    super(null);
  }

  @Override
  public Set<PermissionGroup> getMembers() {
    return members;
  }
}
