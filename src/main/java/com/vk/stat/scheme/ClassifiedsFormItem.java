/*
 * Holds one classifieds form event as three Gson-mapped fields: the owner id, the posting source
 * and the posting form. Each enum constant is written as its SerializedName string, such as wall
 * or native_create. equals, hashCode and toString all read the same three fields, so a field added
 * here must be added to all three to keep equal items hashing alike.
 */
package com.vk.stat.scheme;

public final class ClassifiedsFormItem {

    /**
     * owner_id владельца
     */
    @com.google.gson.annotations.SerializedName("owner_id")
    private long ownerId;

    /**
     * текущий контекст
     */
    @com.google.gson.annotations.SerializedName("posting_source")
    private PostingSource postingSource;

    /**
     * Creation form that was used; Gson reads and writes it through the PostingForm SerializedName
     * strings, for example auto_recognition.
     */
    @com.google.gson.annotations.SerializedName("posting_form")
    private PostingForm postingForm;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClassifiedsFormItem)) return false;

        ClassifiedsFormItem that = (ClassifiedsFormItem) o;
        if (!(ownerId == that.ownerId)) return false;
        // Enum constants are singletons, so == is a full equality test for both enum fields.
        if (!(postingSource == that.postingSource)) return false;
        if (!(postingForm == that.postingForm)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones: ownerId 5 gives 5, and ownerId
        // 2^32 gives 1.
        int result = Long.hashCode(ownerId);
        // Enum hashCode is identity-based, so this hash can differ between runs and should not be
        // stored.
        result = 31 * result + postingSource.hashCode();
        result = 31 * result + postingForm.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TypeClassifiedsNativeFormLoadedClickItem");
        sb.append("(");
        sb.append("ownerId=").append(ownerId).append(", ");
        sb.append("postingSource=").append(postingSource).append(", ");
        sb.append("postingForm=").append(postingForm);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Форма создания
     */
    public static enum PostingForm {

        /**
         * нативная форма создания
         */
        @com.google.gson.annotations.SerializedName("native_create")
        NATIVE_CREATE,

        /**
         * нативная форма создания с распознаванием
         */
        @com.google.gson.annotations.SerializedName("native_create_recognition")
        NATIVE_CREATE_RECOGNITION,

        /**
         * автоматическое распознавание
         */
        @com.google.gson.annotations.SerializedName("auto_recognition")
        AUTO_RECOGNITION,
    }

    /**
     * Текущий стартовый контекст постинга
     */
    public static enum PostingSource {

        /**
         * стена
         */
        @com.google.gson.annotations.SerializedName("wall")
        WALL,

        /**
         * кросспостинг на стену
         */
        @com.google.gson.annotations.SerializedName("crossposting_wall")
        CROSSPOSTING_WALL,

        /**
         * действие сообщества
         */
        @com.google.gson.annotations.SerializedName("community_action")
        COMMUNITY_ACTION,
    }
}
