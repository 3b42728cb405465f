/*
 * Holds one app id as a click payload, bound to JSON key app_id by Gson, with value equality on
 * that id.
 */
package app.stat.events2;

import com.vk.stat.scheme.TypeClick;
import com.google.gson.annotations.SerializedName;

public final class OwnerButtonAppClickItem implements TypeClick.Payload2 {
    @SerializedName("app_id")
    private int appId;

    @Override
    public boolean equals(Object obj) {
        boolean sameType;
        if (this == obj) {
            sameType = true;
        } else {
            sameType = obj instanceof OwnerButtonAppClickItem;
        }
        if (!sameType) {
            return false;
        }
        if (this.appId == ((OwnerButtonAppClickItem) obj).appId) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is the app id itself, so equal ids always hash alike and app 7 hashes to 7.
        return this.appId;
    }

    @Override
    public String toString() {
        return "TypeOwnerButtonAppClick(appId=" + this.appId + ')';
    }
}
