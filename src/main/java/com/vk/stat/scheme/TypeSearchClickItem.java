/*
 * Holds one search-click statistics event that Gson turns into and out of JSON, with the
 * snake_case keys from @SerializedName. It serves as a TypeClick.Payload2 variant. Any field may
 * be null, and equals, hashCode and toString each cover all five fields in the same order.
 */
package com.vk.stat.scheme;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implementing TypeClick.Payload2 lets this object be passed wherever that payload type is
 * expected.
 */
public final class TypeSearchClickItem implements TypeClick.Payload2 {

    @SerializedName("action")
    private ActionType action;

    @SerializedName("query_text")
    private String queryText;

    /**
     * Boxed so that an absent position stays null rather than reading as 0.
     */
    @SerializedName("block_position")
    private Integer blockPosition;

    @SerializedName("block_name")
    private String blockName;

    @SerializedName("ref_screen")
    private RefScreen refScreen;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false here.
        if (!(o instanceof TypeSearchClickItem)) return false;
        TypeSearchClickItem that = (TypeSearchClickItem) o;
        // Enum values are compared by identity, so two nulls count as equal.
        if (action != that.action) return false;
        // Intrinsics.areEqual is null-safe: two nulls match, but one null against a value does
        // not.
        if (!Intrinsics.areEqual(queryText, that.queryText))
            return false;
        if (!Intrinsics.areEqual(blockPosition, that.blockPosition))
            return false;
        if (!Intrinsics.areEqual(blockName, that.blockName))
            return false;
        return refScreen == that.refScreen;
    }

    @Override
    public int hashCode() {
        // action is hashed with a null check like the other
        // fields, which all hash null as 0.
        int result = action != null ? action.hashCode() : 0;
        // Each step multiplies by 31 before adding, so field order matters. With every field null,
        // the result stays 0.
        result = 31 * result + (queryText != null ? queryText.hashCode() : 0);
        result = 31 * result + (blockPosition != null ? blockPosition.hashCode() : 0);
        result = 31 * result + (blockName != null ? blockName.hashCode() : 0);
        result = 31 * result + (refScreen != null ? refScreen.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints, for example, TypeSearchClickItem(action=TAP, queryText=null, blockPosition=2,
        // blockName=null, refScreen=null).
        return "TypeSearchClickItem(action=" + action + ", " +
                "queryText=" + queryText + ", " +
                "blockPosition=" + blockPosition + ", " +
                "blockName=" + blockName + ", " +
                "refScreen=" + refScreen +
                ')';
    }

    /**
     * When Gson reads a JSON string that matches no constant's serialized name, it gives null for
     * the action field.
     */
    public enum ActionType {
        @SerializedName("start")START,
        @SerializedName("tap")TAP,
        @SerializedName("play")PLAY,
        @SerializedName("write_msg")WRITE_MSG,
        @SerializedName("remove_friend")REMOVE_FRIEND,
        @SerializedName("add_friend")ADD_FRIEND,
        @SerializedName("join_group_out")JOIN_GROUP_OUT,
        @SerializedName("join_group")JOIN_GROUP,
        @SerializedName("write_msg_out")WRITE_MSG_OUT,
        @SerializedName("add_friend_out")ADD_FRIEND_OUT,
        @SerializedName("leave_group_out")LEAVE_GROUP_OUT,
        @SerializedName("remove_friend_out")REMOVE_FRIEND_OUT,
        @SerializedName("money")MONEY,
        @SerializedName("fave_out")FAVE_OUT,
        @SerializedName("fave")FAVE,
        @SerializedName("send_message")SEND_MESSAGE,
        @SerializedName("money_out")MONEY_OUT,
        @SerializedName("add_friends")ADD_FRIENDS,
        @SerializedName("open_app")OPEN_APP,
        @SerializedName("unfave")UNFAVE,
        @SerializedName("unfave_out")UNFAVE_OUT,
        @SerializedName("leave_group")LEAVE_GROUP,
    }


}
