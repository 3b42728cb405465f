/*
 * Wraps a single snow effect type, default or shake, as a Gson-mapped record whose equality and
 * hash depend on that one enum field alone.
 */
package com.vk.stat.scheme;

public final class SuperappSnowItem  implements TypeAction.SchemeItem {
    @com.google.gson.annotations.SerializedName("type")
    private SnowType type;

    public enum SnowType {
        @com.google.gson.annotations.SerializedName("default") DEFAULT,
        @com.google.gson.annotations.SerializedName("shake") SHAKE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SuperappSnowItem)) return false;
        SuperappSnowItem other = (SuperappSnowItem) o;
        if (this.type != other.type) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Starting from 0, the result is just the hash of the type constant, since 31*0 adds
        // nothing.
        result = 31 * result + this.type.hashCode();
        return result;
    }

    @Override
    public String toString() {
        SnowType _type = this.type;
        return "TypeSuperappSnowItem(type=" + _type + ")";
    }
}
