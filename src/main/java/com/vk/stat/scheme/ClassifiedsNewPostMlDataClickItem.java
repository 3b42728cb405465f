package com.vk.stat.scheme;

public final class ClassifiedsNewPostMlDataClickItem {
    @eb.c_2("owner_id")
    private long ownerId;
    @eb.c_2("content_id")
    private int contentId;
    @eb.c_2("post_ml_response")
    private PostMlResponse postMlResponse;
    @eb.c_2("has_post_price")
    private boolean hasPostPrice;
    @eb.c_2("has_post_photo")
    private boolean hasPostPhoto;

    public enum PostMlResponse {
        @eb.c_2("none")
        NONE,
        @eb.c_2("model")
        MODEL,
        @eb.c_2("name")
        NAME
    }

    /**
     * Two items are equal only when all five fields match, including both boolean flags.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClassifiedsNewPostMlDataClickItem)) {
            return false;
        }
        ClassifiedsNewPostMlDataClickItem other = (ClassifiedsNewPostMlDataClickItem) o;
        if (this.ownerId != other.ownerId) {
            return false;
        }
        if (this.contentId != other.contentId) {
            return false;
        }
        if (this.postMlResponse != other.postMlResponse) {
            return false;
        }
        if (this.hasPostPrice != other.hasPostPrice) {
            return false;
        }
        return this.hasPostPhoto == other.hasPostPhoto;
    }

    /**
     * Each boolean adds 1 or 0. postMlResponse must be non-null, or this throws
     * NullPointerException. Long.hashCode folds the high and low halves together, so ownerId -1
     * hashes to 0, the same as ownerId 0.
     */
    @Override
    public int hashCode() {
        return ((((((((Long.hashCode(this.ownerId) * 31) + this.contentId) * 31) + this.postMlResponse.hashCode()) * 31) + (this.hasPostPrice ? 1 : 0)) * 31) + (this.hasPostPhoto ? 1 : 0));
    }

    @Override
    public String toString() {
        return "TypeClassifiedsNewPostMlDataClickItem(ownerId=" + this.ownerId + ", contentId=" + this.contentId + ", postMlResponse=" + this.postMlResponse + ", hasPostPrice=" + this.hasPostPrice + ", hasPostPhoto=" + this.hasPostPhoto + ")";
    }
}
