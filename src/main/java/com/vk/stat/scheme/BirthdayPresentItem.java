package com.vk.stat.scheme;

import java.util.List;

/**
 * Equality and hash cover type, coupons and actionIndex; a new field must be added to both.
 */
public final class BirthdayPresentItem  implements CouponScheme.CouponActionItem, TypeAction.SchemeItem, ActionScheme.IndexedItem {
    @eb.c_2("type")
    private EventType type;

    @eb.c_2("coupons")
    private List<Object> coupons;

    public enum EventType {
        @eb.c_2("load") LOAD,
        @eb.c_2("coupon_click") COUPON_CLICK,
        @eb.c_2("button_click") BUTTON_CLICK,
        @eb.c_2("close") CLOSE;
    }
    @eb.c_2("action_index")
    private Integer actionIndex;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BirthdayPresentItem)) return false;
        BirthdayPresentItem other = (BirthdayPresentItem) o;
        // Enum constants are singletons, so identity comparison is enough.
        if (this.type != other.type) return false;
        if (!d20.h_2.b(this.coupons, other.coupons)) return false;
        if (!d20.h_2.b(this.actionIndex, other.actionIndex)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // type must be non-null before hashing; only coupons and actionIndex are null-guarded.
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
        // Output is labelled TypeSuperappBirthdayPresentItem, not the class name.
        return "TypeSuperappBirthdayPresentItem(type=" + _type + ", coupons=" + _coupons + ", actionIndex=" + _actionIndex + ")";
    }
}
