/*
 * Gson-mapped pair of an owner id and a content id, used for value comparison and hashing. It has
 * no getters or constructor of its own.
 */
package app.stat.events2;

public final class ContentKey {
    @com.google.gson.annotations.SerializedName("owner_id")
    private long ownerId;
    @com.google.gson.annotations.SerializedName("content_id")
    private int contentId;
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ContentKey)) return false;

        ContentKey that = (ContentKey) other;
        if (ownerId != that.ownerId) return false;
        if (contentId != that.contentId) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // For example, with ownerId 5 and contentId 7, Long.hashCode(5) is 5, and 31 * 5 + 7 gives
        // 162.
        int result = Long.hashCode(ownerId);
        result = 31 * result + contentId;
        return result;
    }

    @Override
    public String toString() {
        return "TypeClassifiedsAutorecognitionRevertBarShowItem(ownerId=" + ownerId + ", contentId=" + contentId + ")";
    }
}
