package app.friends;

import d20.h_2;

import java.util.List;

import eb.c_2;

import users.FriendProfile;

/**
 * No constructor or setter assigns count or items; they take their values from the annotated
 * "count" and "items" keys.
 */
public final class FriendsGetFieldsResponse {
    @c_2("count")
    private int count;
    @c_2("items")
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
        return h_2.b(this.items, friendsGetFieldsResponse.items);
    }

    @Override
    public int hashCode() {
        // Must cover the same fields as equals. Example: count 2 gives 62 plus the items hash.
        return (this.count * 31) + this.items.hashCode();
    }

    @Override
    public String toString() {
        return "FriendsGetFieldsResponse(count=" + this.count + ", items=" + this.items + ')';
    }
}
