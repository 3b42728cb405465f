/*
 * Holds one classifieds event with an owner id, where a posting came from and which posting form
 * was used. Gson maps each field and enum constant to the snake_case JSON name in its annotation.
 * equals, hashCode and toString all read the same three fields, so records with equal values
 * compare equal and hash alike.
 */
package com.vk.stat.scheme;

public final class ClassifiedsNativeFormSentClickItem {
    @com.google.gson.annotations.SerializedName("owner_id")
    private long ownerId;
    @com.google.gson.annotations.SerializedName("posting_source")
    private PostingSource postingSource;
    @com.google.gson.annotations.SerializedName("posting_form")
    private PostingForm postingForm;

    /**
     * Gson writes and reads these constants as their annotated strings, such as native_create, not
     * as the Java constant names.
     */
    public enum PostingForm {
        @com.google.gson.annotations.SerializedName("native_create")
        NATIVE_CREATE,
        @com.google.gson.annotations.SerializedName("native_create_recognition")
        NATIVE_CREATE_RECOGNITION,
        @com.google.gson.annotations.SerializedName("auto_recognition")
        AUTO_RECOGNITION
    }

    public enum PostingSource {
        @com.google.gson.annotations.SerializedName("wall")
        WALL,
        @com.google.gson.annotations.SerializedName("crossposting_wall")
        CROSSPOSTING_WALL,
        @com.google.gson.annotations.SerializedName("community_action")
        COMMUNITY_ACTION
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClassifiedsNativeFormSentClickItem)) {
            return false;
        }
        ClassifiedsNativeFormSentClickItem other = (ClassifiedsNativeFormSentClickItem) o;
        if (this.ownerId != other.ownerId) {
            return false;
        }
        // Enum fields are compared with != because each constant is a single instance, so identity
        // matches value equality, and two null fields also count as equal.
        if (this.postingSource != other.postingSource) {
            return false;
        }
        return this.postingForm == other.postingForm;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier chain; Long.hashCode XORs the high and low halves of
        // ownerId, so an ownerId of -1 contributes 0.
        return (((Long.hashCode(this.ownerId) * 31) + this.postingSource.hashCode()) * 31) + this.postingForm.hashCode();
    }

    @Override
    public String toString() {
        return "TypeClassifiedsNativeFormSentClickItem(ownerId=" + this.ownerId + ", postingSource=" + this.postingSource + ", postingForm=" + this.postingForm + ")";
    }
}
