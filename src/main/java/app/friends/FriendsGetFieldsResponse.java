/*
 * Holder that Gson fills from the "count" and "items" keys of a friends response. Equality
 * compares count first and then the items list, and two null lists count as equal. hashCode
 * combines the same two fields, so equal objects hash alike.
 */
package app.friends;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import users.FriendProfile;

public final class FriendsGetFieldsResponse {
    @SerializedName("count")
    private int count;
    @SerializedName("items")
    private List<FriendProfile> items;

    public final List<FriendProfile> getItems() {
        return this.items;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FriendsGetFieldsResponse)) {
            return false;
        }
        FriendsGetFieldsResponse friendsGetFieldsResponse = (FriendsGetFieldsResponse) obj;
        if (this.count != friendsGetFieldsResponse.count) {
            return false;
        }
        return Intrinsics.areEqual(this.items, friendsGetFieldsResponse.items);
    }

    @Override
    public int hashCode() {
        // Example: count 2 with null items hashes to 2 * 31 + 0 = 62.
        return (this.count * 31) + (this.items == null ? 0 : this.items.hashCode());
    }

    @Override
    public String toString() {
        return "FriendsGetFieldsResponse(count=" + this.count + ", items=" + this.items + ')';
    }
}
