/*
 * Singleton group whose only member is AllPermissionGroups.INSTANCE.
 */
package app.permission.group;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class ContactsPermissionGroup extends PermissionGroup {
  public static final ContactsPermissionGroup INSTANCE;
  private static final Set<PermissionGroup> members;

  static {
    ContactsPermissionGroup instance = new ContactsPermissionGroup();
    // INSTANCE is set before members, so groups that refer to this one during the circular class
    // initialization already see a non-null instance.
    INSTANCE = instance;
    members = SetsKt.setOf(AllPermissionGroups.INSTANCE);
  }

  private ContactsPermissionGroup() {
    super(null);
  }

  @Override
  public Set<PermissionGroup> getMembers() {
    return members;
  }
}
