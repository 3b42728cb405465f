/*
 * Holds one badge id, bound to JSON key badge_id by Gson, as a click payload whose equality and
 * hash depend only on that id.
 */
package app.stat.events2;

import com.vk.stat.scheme.TypeClick;
import com.google.gson.annotations.SerializedName;

public final class BadgesItem implements TypeClick.Payload2 {
    @SerializedName("badge_id")
    private int badgeId;

    @Override
    public boolean equals(Object obj) {
        boolean sameType;
        if (this == obj) {
            sameType = true;
        } else {
            sameType = obj instanceof BadgesItem;
        }
        if (!sameType) {
            return false;
        }
        if (this.badgeId == ((BadgesItem) obj).badgeId) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is the badge id itself, so badge 42 hashes to 42.
        return this.badgeId;
    }

    @Override
    public String toString() {
        return "TypeBadgesItem(badgeId=" + this.badgeId + ')';
    }
}
