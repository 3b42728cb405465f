/*
 * Describes a user action in the Messages section, currently only chat creation, plus an optional
 * entry screen, dialog peer_id and community id. The three optional fields are boxed or String
 * types that may be null. equals and hashCode both handle null for them, so an item missing a
 * field still compares and hashes.
 */
package com.vk.stat.scheme;

/**
 * Действие пользователя в разделе Сообщения
 */
public final class MessagingActionItem implements TypeAction.SchemeItem {

    /**
     * Тип действий пользователя в разделе Сообщения
     */
    @com.google.gson.annotations.SerializedName("action_type")
    private ActionType actionType;

    /**
     * С какого экрана пользователь продолжил
     */
    @com.google.gson.annotations.SerializedName("entry_point")
    private String entryPoint;

    /**
     * peer_id диалога
     */
    @com.google.gson.annotations.SerializedName("peer_id")
    private Integer peerId;

    /**
     * ID сообщества
     */
    @com.google.gson.annotations.SerializedName("group_id")
    private Long groupId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MessagingActionItem)) return false;

        MessagingActionItem that = (MessagingActionItem) o;
        if (!(actionType == that.actionType)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(entryPoint, that.entryPoint)) return false;
        // Boxed Integer and Long are compared by value through equals, not by reference, since two
        // boxes of the same large number may be different objects.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(peerId, that.peerId)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(groupId, that.groupId)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = actionType.hashCode();
        // A null optional field adds 0: with all three null, the result is actionType.hashCode()
        // times 31 cubed.
        result = 31 * result + ((entryPoint == null) ? 0 : entryPoint.hashCode());
        result = 31 * result + ((peerId == null) ? 0 : peerId.hashCode());
        result = 31 * result + ((groupId == null) ? 0 : groupId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TypeMessagingActionItem");
        sb.append("(");
        sb.append("actionType=").append(actionType).append(", ");
        sb.append("entryPoint=").append(entryPoint).append(", ");
        sb.append("peerId=").append(peerId).append(", ");
        sb.append("groupId=").append(groupId);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Unlike the lowercase keys elsewhere, the only constant here is serialized in upper case as
     * CREATE_CHAT.
     */
    public static enum ActionType {

        /**
         * Создание чата
         */
        @com.google.gson.annotations.SerializedName("CREATE_CHAT")
        CREATE_CHAT,
    }
}
