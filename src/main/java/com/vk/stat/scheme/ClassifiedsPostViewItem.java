/*
 * Describes a classifieds post view by owner id, content id and a post extension. The extension
 * enum has a single constant, which maps to its annotated JSON string through Gson. equals,
 * hashCode and toString use the same three fields.
 */
package com.vk.stat.scheme;

public final class ClassifiedsPostViewItem {
    @com.google.gson.annotations.SerializedName("owner_id")
    private long ownerId;
    @com.google.gson.annotations.SerializedName("post_extension")
    private PostExtension postExtension;
    @com.google.gson.annotations.SerializedName("content_id")
    private int contentId;

    public enum PostExtension {
        @com.google.gson.annotations.SerializedName("youla_create_product")
        YOULA_CREATE_PRODUCT
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClassifiedsPostViewItem)) {
            return false;
        }
        ClassifiedsPostViewItem other = (ClassifiedsPostViewItem) o;
        // ownerId (long) and contentId (int) compare by value, and postExtension by identity,
        // which equals value for enum constants.
        if (this.ownerId != other.ownerId) {
            return false;
        }
        if (this.postExtension != other.postExtension) {
            return false;
        }
        return this.contentId == other.contentId;
    }

    @Override
    public int hashCode() {
        return (((Long.hashCode(this.ownerId) * 31) + this.postExtension.hashCode()) * 31) + this.contentId;
    }

    @Override
    public String toString() {
        return "TypeClassifiedsPostViewItem(ownerId=" + this.ownerId + ", postExtension=" + this.postExtension + ", contentId=" + this.contentId + ")";
    }
}
