/*
 * Holds one birthday-present event record that Gson maps to and from the JSON keys type, coupons
 * and action_index, and gives it value semantics: equals and hashCode walk the same three fields
 * in the same order, and toString prints them for logs.
 */
package com.vk.stat.scheme;

import java.util.List;

public final class BirthdayPresentItem  implements TypeAction.SchemeItem {
    @com.google.gson.annotations.SerializedName("type")
    private EventType type;

    @com.google.gson.annotations.SerializedName("coupons")
    private List<Object> coupons;

    /**
     * Gson writes and reads each constant as its annotated string, so COUPON_CLICK appears in JSON
     * as "coupon_click"; a JSON string that matches no constant leaves type null.
     */
    public enum EventType {
        @com.google.gson.annotations.SerializedName("load") LOAD,
        @com.google.gson.annotations.SerializedName("coupon_click") COUPON_CLICK,
        @com.google.gson.annotations.SerializedName("button_click") BUTTON_CLICK,
        @com.google.gson.annotations.SerializedName("close") CLOSE;
    }
    @com.google.gson.annotations.SerializedName("action_index")
    private Integer actionIndex;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BirthdayPresentItem)) return false;
        BirthdayPresentItem other = (BirthdayPresentItem) o;
        if (this.type != other.type) return false;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so two coupon
        // lists match only when they hold equal elements in the same order.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.coupons, other.coupons)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.actionIndex, other.actionIndex)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + this.type.hashCode();
        result = 31 * result + ((this.coupons == null) ? 0 : this.coupons.hashCode());
        result = 31 * result + ((this.actionIndex == null) ? 0 : this.actionIndex.hashCode());
        return result;
    }

    @Override
    public String toString() {
        EventType _type = this.type;
        List<Object> _coupons = this.coupons;
        Integer _actionIndex = this.actionIndex;
        return "TypeSuperappBirthdayPresentItem(type=" + _type + ", coupons=" + _coupons + ", actionIndex=" + _actionIndex + ")";
    }
}
