package com.vk.stat.scheme;

public final class ClassifiedsNativeFormSentClickItem {
    @eb.c_2("owner_id")
    private long ownerId;
    @eb.c_2("posting_source")
    private PostingSource postingSource;
    @eb.c_2("posting_form")
    private PostingForm postingForm;

    public enum PostingForm {
        @eb.c_2("native_create")
        NATIVE_CREATE,
        @eb.c_2("native_create_recognition")
        NATIVE_CREATE_RECOGNITION,
        @eb.c_2("auto_recognition")
        AUTO_RECOGNITION
    }

    public enum PostingSource {
        @eb.c_2("wall")
        WALL,
        @eb.c_2("crossposting_wall")
        CROSSPOSTING_WALL,
        @eb.c_2("community_action")
        COMMUNITY_ACTION
    }

    /**
     * Equality is field by field. The enum fields compare by identity, which is exact because each
     * constant is a single instance.
     */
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
        if (this.postingSource != other.postingSource) {
            return false;
        }
        return this.postingForm == other.postingForm;
    }

    /**
     * Both enum fields must be non-null here, or this throws NullPointerException. Enum hash codes
     * are identity-based, so the result differs between runs and must not be stored.
     */
    @Override
    public int hashCode() {
        return (((Long.hashCode(this.ownerId) * 31) + this.postingSource.hashCode()) * 31) + this.postingForm.hashCode();
    }

    @Override
    public String toString() {
        return "TypeClassifiedsNativeFormSentClickItem(ownerId=" + this.ownerId + ", postingSource=" + this.postingSource + ", postingForm=" + this.postingForm + ")";
    }
}
