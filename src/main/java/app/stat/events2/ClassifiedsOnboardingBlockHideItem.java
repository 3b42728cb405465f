/*
 * Holds one owner id, bound to JSON key owner_id by Gson, and compares instances solely by that
 * id.
 */
package app.stat.events2;

import com.google.gson.annotations.SerializedName;

public final class ClassifiedsOnboardingBlockHideItem {
    @SerializedName("owner_id")
    private long ownerId;

    @Override
    public boolean equals(Object obj) {
        boolean sameType;
        if (this == obj) {
            sameType = true;
        } else {
            sameType = obj instanceof ClassifiedsOnboardingBlockHideItem;
        }
        if (!sameType) {
            return false;
        }
        // Only ownerId decides equality, so any two instances with the same id are interchangeable
        // as set members or map keys.
        if (this.ownerId == ((ClassifiedsOnboardingBlockHideItem) obj).ownerId) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.ownerId);
    }

    @Override
    public String toString() {
        return "TypeClassifiedsOnboardingBlockHide(ownerId=" + this.ownerId + ')';
    }
}
