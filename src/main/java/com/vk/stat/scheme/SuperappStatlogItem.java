/*
 * Wraps a single statlog event type for Gson, where the only accepted JSON value is ptr; equality
 * and hash depend on that field alone.
 */
package com.vk.stat.scheme;

public final class SuperappStatlogItem  implements TypeAction.SchemeItem {
    @com.google.gson.annotations.SerializedName("type")
    private StatlogType type;

    public enum StatlogType {
        @com.google.gson.annotations.SerializedName("ptr") PTR;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SuperappStatlogItem)) return false;
        SuperappStatlogItem other = (SuperappStatlogItem) o;
        // Enum identity compare: two records are equal when both hold PTR or both hold null.
        if (this.type != other.type) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + this.type.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StatlogType _type = this.type;
        return "TypeSuperappStatlogItem(type=" + _type + ")";
    }
}
