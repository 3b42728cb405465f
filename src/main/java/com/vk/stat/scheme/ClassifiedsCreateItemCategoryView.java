/*
 * Carries the category step of creating a classified post as a Gson-mapped record: how posting
 * started, which flow is used, and up to two categories, each given as a name and a numeric id.
 * equals compares all six fields and hashCode folds the same six in the same order, so equal
 * records hash alike; toString prints them for logs.
 */
package com.vk.stat.scheme;

public final class ClassifiedsCreateItemCategoryView {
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

    /**
     * Основная категория, к которой относится пост
     */
    @com.google.gson.annotations.SerializedName("category_1")
    private String category1;

    /**
     * Основная категория, к которой относится пост
     */
    @com.google.gson.annotations.SerializedName("category_1_id")
    private Integer category1Id;

    /**
     * Дополнительная категория, к которой относится пост
     */
    @com.google.gson.annotations.SerializedName("category_2")
    private String category2;

    /**
     * Дополнительная категория, к которой относится пост
     */
    @com.google.gson.annotations.SerializedName("category_2_id")
    private Integer category2Id;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class is final, so instanceof matches only this exact class, and a null argument
        // fails the check and returns false.
        if (!(o instanceof ClassifiedsCreateItemCategoryView)) return false;
        ClassifiedsCreateItemCategoryView other = (ClassifiedsCreateItemCategoryView) o;
        // Enum constants are single instances, so comparing them with != is enough and also treats
        // two nulls as equal.
        if (this.postingSource != other.postingSource) return false;
        if (this.postingForm != other.postingForm) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.category1, other.category1)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.category1Id, other.category1Id)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.category2, other.category2)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.category2Id, other.category2Id)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // An enum's hashCode is the identity hash of its constant, so this total can differ
        // between JVM runs and is only comparable within one process.
        result = 31 * result + this.postingSource.hashCode();
        result = 31 * result + this.postingForm.hashCode();
        // Each step multiplies the running total by 31 before adding the next field, so field
        // order matters to the result; a null field adds 0.
        result = 31 * result + ((this.category1 == null) ? 0 : this.category1.hashCode());
        result = 31 * result + ((this.category1Id == null) ? 0 : this.category1Id.hashCode());
        result = 31 * result + ((this.category2 == null) ? 0 : this.category2.hashCode());
        result = 31 * result + ((this.category2Id == null) ? 0 : this.category2Id.hashCode());
        return result;
    }

    @Override
    public String toString() {
        PostingSource _postingSource = this.postingSource;
        PostingForm _postingForm = this.postingForm;
        String _category1 = this.category1;
        Integer _category1Id = this.category1Id;
        String _category2 = this.category2;
        Integer _category2Id = this.category2Id;
        // The printed text starts with TypeClassifiedsCreateItemCategoryView rather than the class
        // name and shows null for any unset field.
        return "TypeClassifiedsCreateItemCategoryView(postingSource=" + _postingSource + ", postingForm=" + _postingForm + ", category1=" + _category1 + ", category1Id=" + _category1Id + ", category2=" + _category2 + ", category2Id=" + _category2Id + ")";
    }

    /**
     * Each enum here has one constant, so Gson maps posting_form only from simple_create_hidden
     * and posting_source only from add; other strings give null.
     */
    public enum PostingForm {
        @com.google.gson.annotations.SerializedName("simple_create_hidden") SIMPLE_CREATE_HIDDEN;
    }

    public enum PostingSource {
        @com.google.gson.annotations.SerializedName("add") ADD;
    }
}
