/*
 * Describes a click that creates a postponed classified post, with the same field set as the
 * immediate click: owner and content ids as primitives, enum source and form, and a nullable draft
 * id. Gson maps fields and enum constants through their annotated names, and the three object
 * methods cover all five fields in one fixed order.
 */
package com.vk.stat.scheme;

public final class ClassifiedsCreatePostponedPostClickItem {
    @com.google.gson.annotations.SerializedName("owner_id")
    private long ownerId;

    @com.google.gson.annotations.SerializedName("content_id")
    private int contentId;

    /**
     * Источник создания поста
     */
    @com.google.gson.annotations.SerializedName("posting_source")
    private PostingSource postingSource;

    /**
     * Форма создания поста
     */
    @com.google.gson.annotations.SerializedName("posting_form")
    private PostingForm postingForm;

    @com.google.gson.annotations.SerializedName("draft_id")
    private Long draftId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClassifiedsCreatePostponedPostClickItem)) return false;
        ClassifiedsCreatePostponedPostClickItem other = (ClassifiedsCreatePostponedPostClickItem) o;
        // Primitive ids compare by value; the boxed draftId goes through Intrinsics.areEqual below
        // so that null equals null.
        if (this.ownerId != other.ownerId) return false;
        if (this.contentId != other.contentId) return false;
        if (this.postingSource != other.postingSource) return false;
        if (this.postingForm != other.postingForm) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.draftId, other.draftId)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + Long.hashCode(this.ownerId);
        // contentId is added as is, because an int's hash is itself; ownerId hash 10 and contentId
        // 3 give 31*10+3 = 313 before the source is folded in.
        result = 31 * result + this.contentId;
        result = 31 * result + this.postingSource.hashCode();
        result = 31 * result + ((this.postingForm == null) ? 0 : this.postingForm.hashCode());
        result = 31 * result + ((this.draftId == null) ? 0 : this.draftId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        long _ownerId = this.ownerId;
        int _contentId = this.contentId;
        PostingSource _postingSource = this.postingSource;
        PostingForm _postingForm = this.postingForm;
        Long _draftId = this.draftId;
        // The text is prefixed TypeClassifiedsCreatePostponedPostClickItem, prints the ids as
        // plain numbers and an unset draftId as null.
        return "TypeClassifiedsCreatePostponedPostClickItem(ownerId=" + _ownerId + ", contentId=" + _contentId + ", postingSource=" + _postingSource + ", postingForm=" + _postingForm + ", draftId=" + _draftId + ")";
    }

    public enum PostingForm {
        @com.google.gson.annotations.SerializedName("native_create") NATIVE_CREATE,
        @com.google.gson.annotations.SerializedName("native_create_recognition") NATIVE_CREATE_RECOGNITION,
        @com.google.gson.annotations.SerializedName("auto_recognition") AUTO_RECOGNITION;
    }

    /**
     * Gson reads posting_source only from wall, crossposting_wall or community_action; any other
     * string maps to null.
     */
    public enum PostingSource {
        @com.google.gson.annotations.SerializedName("wall") WALL,
        @com.google.gson.annotations.SerializedName("crossposting_wall") CROSSPOSTING_WALL,
        @com.google.gson.annotations.SerializedName("community_action") COMMUNITY_ACTION;
    }
}
