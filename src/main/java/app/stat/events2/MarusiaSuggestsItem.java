/*
 * Holds a list of suggests and an optional action index, bound to JSON keys by Gson, with value
 * equality over both fields and a consistent hash.
 */
package app.stat.events2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class MarusiaSuggestsItem {
    @SerializedName("suggests")
    private List<Object> suggests;
    @SerializedName("action_index")
    private Integer actionIndex;

    @Override
    public boolean equals(Object obj) {
        boolean sameType;
        if (this == obj) {
            sameType = true;
        } else {
            sameType = obj instanceof MarusiaSuggestsItem;
        }
        if (!sameType) {
            return false;
        }
        MarusiaSuggestsItem marusiaSuggestsItem = (MarusiaSuggestsItem) obj;
        // List equality follows List.equals: same size and equal elements in the same order.
        if (!Intrinsics.areEqual(this.suggests, marusiaSuggestsItem.suggests) || !Intrinsics.areEqual(this.actionIndex, marusiaSuggestsItem.actionIndex)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // suggests is dereferenced, so hashing requires a list; an empty list hashes to 1 under
        // the List contract.
        int hashCode = this.suggests.hashCode() * 31;
        Integer num = this.actionIndex;
        // A null actionIndex adds 0.
        return hashCode + (num == null ? 0 : num.hashCode());
    }

    @Override
    public String toString() {
        return "TypeMarusiaSuggestsItem(suggests=" + this.suggests + ", actionIndex=" + this.actionIndex + ')';
    }
}
