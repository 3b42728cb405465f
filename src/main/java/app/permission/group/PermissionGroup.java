package app.permission.group;

import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A group of the fixed set (StoragePermissionGroup, ContainerPermissionGroup,
 * ContactsPermissionGroup, AllPermissionGroups), each naming the groups it takes in.
 */
public abstract class PermissionGroup {

    PermissionGroup(DefaultConstructorMarker marker) {
    }

    public abstract Set<PermissionGroup> getMembers();
}
