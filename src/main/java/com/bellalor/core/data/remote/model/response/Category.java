/*
 * Holds one category as the mapper fills it through its setters, with display data, a sort value
 * and three flags: all, selected and loading. It can be copied field by field, singly or as a
 * list. It can travel through an Android Parcel, with the same field order used for writing and
 * reading. Two categories count as equal when their ids match, whatever their other fields.
 */
package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * With NONPRIVATE_FIELDS_AND_ACCESSORS the private fields are mapped through their getters and
 * setters, which is why the mapper calls accessors instead of setting fields.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Category implements Parcelable {
    private String id;
    private String name;
    private String marketingName;
    private boolean popular;
    private int sortingValue;
    private String color;
    private String analyticsName;
    private String backgroundColor;
    private String iconImageUrl;
    private String popularIconImageUrl;
    private String slug;
    private boolean all;
    private boolean selected;
    private boolean loading;

    public Category() {

    }

    /**
     * Copies every field; strings are shared, which is harmless because they cannot change.
     * Passing null throws NullPointerException.
     */
    public Category(Category category) {
        this.id = category.id;
        this.name = category.name;
        this.marketingName = category.marketingName;
        this.popular = category.popular;
        this.sortingValue = category.sortingValue;
        this.color = category.color;
        this.analyticsName = category.analyticsName;
        this.backgroundColor = category.backgroundColor;
        this.iconImageUrl = category.iconImageUrl;
        this.popularIconImageUrl = category.popularIconImageUrl;
        this.slug = category.slug;
        this.all = category.all;
        this.selected = category.selected;
        this.loading = category.loading;

    }

    /**
     * Builds a new list of copies, so changing a flag such as selected on a copy leaves the
     * originals unchanged. A null list throws, and a null element throws in the copy constructor.
     */
    public static List<Category> copyList(List<Category> categories) {
        final List<Category> copies = new ArrayList<>(categories.size());
        for (Category category : categories) {
            copies.add(new Category(category));
        }
        return copies;
    }

    public void setPopular(boolean popular) {
        this.popular = popular;
    }

    public void setPopularIconImageUrl(String popularIconImageUrl) {
        this.popularIconImageUrl = popularIconImageUrl;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setSortingValue(int sortingValue) {
        this.sortingValue = sortingValue;
    }

    public String getAnalyticsName() {
        return analyticsName;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getColor() {
        return color;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    @Override
    public boolean equals(Object o) {
        // Only the id decides equality, so a copy whose selected or loading flag differs is still
        // equal to its source, and two categories with null ids are equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Category category = (Category) o;

        return id != null ? id.equals(category.id) : category.id == null;
    }

    public String getId() {
        return id;
    }

    public String getMarketingName() {
        return marketingName;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals by hashing only the id, and 0 when the id is null, so
        // categories behave correctly as keys in hash-based collections.
        return id != null ? id.hashCode() : 0;
    }

    public String getPopularIconImageUrl() {
        return popularIconImageUrl;
    }

    public String getSlug() {
        return slug;
    }

    public int getSortingValue() {
        return sortingValue;
    }

    public boolean isAll() {
        return all;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isPopular() {
        return popular;
    }

    public boolean isRemote() {
        // True only when the slug is exactly "remote"; a null slug gives false because the literal
        // is the receiver.
        return "remote".equals(getSlug());
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public void setAnalyticsName(String analyticsName) {
        this.analyticsName = analyticsName;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in Category(Parcel) exactly; adding a field
        // means adding it at the same position in both.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.marketingName);
        // A boolean is written as one byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.popular ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sortingValue);
        dest.writeString(this.color);
        dest.writeString(this.analyticsName);
        dest.writeString(this.backgroundColor);
        dest.writeString(this.iconImageUrl);
        dest.writeString(this.popularIconImageUrl);
        dest.writeString(this.slug);
        dest.writeByte(this.all ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.loading ? (byte) 1 : (byte) 0);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setMarketingName(String marketingName) {
        this.marketingName = marketingName;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; a mismatch would shift every
     * later value into the wrong field.
     */
    protected Category(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.marketingName = in.readString();
        this.popular = in.readByte() != 0;
        this.sortingValue = in.readInt();
        this.color = in.readString();
        this.analyticsName = in.readString();
        this.backgroundColor = in.readString();
        this.iconImageUrl = in.readString();
        this.popularIconImageUrl = in.readString();
        this.slug = in.readString();
        this.all = in.readByte() != 0;
        this.selected = in.readByte() != 0;
        this.loading = in.readByte() != 0;
    }

    /**
     * Android uses this creator to rebuild Category objects and arrays when it reads them from a
     * Parcel.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
