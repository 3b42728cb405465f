/*
 * Holds one owner id, bound to JSON key owner_id by Gson, with value equality on that id and a
 * hash taken from Long.hashCode of it.
 */
package app.stat.events2;

import com.google.gson.annotations.SerializedName;

public final class ClassifiedsNewPostOnboardingClickItem {
    @SerializedName("owner_id")
    private long ownerId;

    @Override
    public boolean equals(Object obj) {
        boolean sameType;
        if (this == obj) {
            sameType = true;
        } else {
            sameType = obj instanceof ClassifiedsNewPostOnboardingClickItem;
        }
        if (!sameType) {
            return false;
        }
        if (this.ownerId == ((ClassifiedsNewPostOnboardingClickItem) obj).ownerId) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For ids from 0 up to the int maximum, the hash equals the id itself, so 12345 gives
        // 12345.
        return Long.hashCode(this.ownerId);
    }

    @Override
    public String toString() {
        return "TypeClassifiedsNewPostOnboardingClickItem(ownerId=" + this.ownerId + ')';
    }
}
