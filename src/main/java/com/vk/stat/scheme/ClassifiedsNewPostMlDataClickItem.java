/*
 * Records a classifieds click on a post, identified by owner and content id, with which ML
 * response was given and whether the post had a price and a photo. Gson maps each field and each
 * PostMlResponse constant to the JSON name in its annotation. equals, hashCode and toString all
 * read the same five fields.
 */
package com.vk.stat.scheme;

public final class ClassifiedsNewPostMlDataClickItem {
    @com.google.gson.annotations.SerializedName("owner_id")
    private long ownerId;
    @com.google.gson.annotations.SerializedName("content_id")
    private int contentId;
    @com.google.gson.annotations.SerializedName("post_ml_response")
    private PostMlResponse postMlResponse;
    @com.google.gson.annotations.SerializedName("has_post_price")
    private boolean hasPostPrice;
    @com.google.gson.annotations.SerializedName("has_post_photo")
    private boolean hasPostPhoto;

    /**
     * Serialised as the annotated strings none, model or name; reading any other string in JSON
     * does not match one of these constants.
     */
    public enum PostMlResponse {
        @com.google.gson.annotations.SerializedName("none")
        NONE,
        @com.google.gson.annotations.SerializedName("model")
        MODEL,
        @com.google.gson.annotations.SerializedName("name")
        NAME
    }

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

    @Override
    public int hashCode() {
        // Each boolean adds 1 or 0 before the next multiply, so with the earlier part X equal,
        // price true and photo false gives X*961+31 while the reverse gives X*961+1.
        return ((((((((Long.hashCode(this.ownerId) * 31) + this.contentId) * 31) + this.postMlResponse.hashCode()) * 31) + (this.hasPostPrice ? 1 : 0)) * 31) + (this.hasPostPhoto ? 1 : 0));
    }

    @Override
    public String toString() {
        return "TypeClassifiedsNewPostMlDataClickItem(ownerId=" + this.ownerId + ", contentId=" + this.contentId + ", postMlResponse=" + this.postMlResponse + ", hasPostPrice=" + this.hasPostPrice + ", hasPostPhoto=" + this.hasPostPhoto + ")";
    }
}
