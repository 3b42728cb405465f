/*
 * Records a continue click while creating a classified post, as a Gson-mapped pair of posting
 * source and posting flow with value equality over both.
 */
package com.vk.stat.scheme;

public final class ClassifiedsCreateItemContinueClick {
    /**
     * Источник создания поста
     */
    @com.google.gson.annotations.SerializedName("posting_source")
    private PostingSource postingSource;

    /**
     * Flow создания поста с классифайдом
     */
    @com.google.gson.annotations.SerializedName("posting_form")
    private PostingForm postingForm;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClassifiedsCreateItemContinueClick)) return false;
        ClassifiedsCreateItemContinueClick other = (ClassifiedsCreateItemContinueClick) o;
        // Both fields are enums, so reference comparison decides equality; two records are equal
        // exactly when source and form are the same constants or both null.
        if (this.postingSource != other.postingSource) return false;
        if (this.postingForm != other.postingForm) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // With postingSource hash s and postingForm hash f the result is 31*s + f, since the first
        // step starts from 0.
        result = 31 * result + this.postingSource.hashCode();
        result = 31 * result + this.postingForm.hashCode();
        return result;
    }

    @Override
    public String toString() {
        PostingSource _postingSource = this.postingSource;
        PostingForm _postingForm = this.postingForm;
        return "TypeClassifiedsCreateItemContinueClick(postingSource=" + _postingSource + ", postingForm=" + _postingForm + ")";
    }

    public enum PostingForm {
        @com.google.gson.annotations.SerializedName("simple_create_hidden") SIMPLE_CREATE_HIDDEN;
    }

    public enum PostingSource {
        @com.google.gson.annotations.SerializedName("add") ADD;
    }
}
