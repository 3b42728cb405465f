/*
 * Singleton group whose only member is the contacts group. The contacts group leads back through
 * AllPermissionGroups to this group.
 */
package app.permission.group;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class StoragePermissionGroup extends PermissionGroup {
  public static final StoragePermissionGroup INSTANCE;
  private static final Set<PermissionGroup> members;

  static {
    StoragePermissionGroup instance = new StoragePermissionGroup();
    INSTANCE = instance;
    members = SetsKt.setOf(ContactsPermissionGroup.INSTANCE);
  }

  private StoragePermissionGroup() {
    super(null);
  }

  @Override
  public Set<PermissionGroup> getMembers() {
    return members;
  }
}
