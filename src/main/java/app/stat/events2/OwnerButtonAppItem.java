/*
 * Gson-mapped TypeAction scheme item carrying one app id, which alone decides equality and
 * hashing.
 */
package app.stat.events2;

import com.vk.stat.scheme.TypeAction;

import com.google.gson.annotations.SerializedName;

public final class OwnerButtonAppItem implements TypeAction.SchemeItem {
    @SerializedName("app_id")
    private int appId;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof OwnerButtonAppItem)) {
            return false;
        }
        if (this.appId != ((OwnerButtonAppItem) other).appId) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so appId 42 hashes to 42.
        return Integer.hashCode(this.appId);
    }

    @Override
    public String toString() {
        return "TypeOwnerButtonAppRenderItem(appId=" + this.appId + ")";
    }
}
