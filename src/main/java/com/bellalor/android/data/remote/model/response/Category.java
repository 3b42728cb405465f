/*
 * Holds one category record received from the remote API, with plain accessors that the JSON
 * mapper uses to fill and read it. Identity depends on id alone: equals and hashCode ignore every
 * other field. The class can copy itself field by field, copy a whole list, and be written into
 * and read back from an Android Parcel; writing and reading must keep the same field order.
 */
package com.bellalor.android.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Both fields and accessors are detected, and names map to lower case with underscores, so
 * marketingName corresponds to the key marketing_name.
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

  /**
   * Like popular, these flags default to false when their keys are absent from the input.
   */
  private boolean all;
  private boolean selected;

  public Category() {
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

  public String getId() {
    return id;
  }

  public String getMarketingName() {
    return marketingName;
  }

  public String getName() {
    return name;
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

  public boolean isPopular() {
    return popular;
  }

  /**
   * Calls equals on the literal, so a null slug gives false instead of throwing.
   */
  public boolean isRemote() {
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

  public void setIconImageUrl(String iconImageUrl) {
    this.iconImageUrl = iconImageUrl;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setMarketingName(String marketingName) {
    this.marketingName = marketingName;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPopular(boolean popular) {
    this.popular = popular;
  }

  public void setPopularIconImageUrl(String popularIconImageUrl) {
    this.popularIconImageUrl = popularIconImageUrl;
  }

  public void setSlug(String slug) {
    this.slug = slug;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public void setSortingValue(int sortingValue) {
    this.sortingValue = sortingValue;
  }

  // COPY CONSTRUCTOR

  public Category(Category c) {
    // Copies every field, including the selected flag, so primitive changes on the copy do not
    // reach the source; the String fields point to the same immutable instances.
    id = c.id;
    name = c.name;
    marketingName = c.marketingName;
    popular = c.popular;
    sortingValue = c.sortingValue;
    color = c.color;
    analyticsName = c.analyticsName;
    backgroundColor = c.backgroundColor;
    iconImageUrl = c.iconImageUrl;
    popularIconImageUrl = c.popularIconImageUrl;
    slug = c.slug;
    all = c.all;
    selected = c.selected;
  }

  // OBJECT STUFF
  
  @Override
  public boolean equals(Object o) {
    // Only the id decides equality: two categories with the same id but different names are equal,
    // and two with null ids are equal too.
    if (this == o) return true;
    // Comparing exact classes means an instance of a subclass never equals a Category.
    if (o == null || Category.class != o.getClass()) return false;

    Category category = (Category) o;

    return id != null ? id.equals(category.id) : category.id == null;

  }
  
  @Override
  public int hashCode() {
    // Matches equals: a null id hashes to 0, in line with null ids comparing equal.
    return id != null ? id.hashCode() : 0;
  }
  
  @Override
  public String toString() {
    // Returns Object's default text, the class name and identity hash, with no field values.
    return super.toString();
  }

  // LIST

  public static List<Category> copyList(List<Category> list) {
    // Builds a new list of copies, so setting selected on an item in the result leaves the source
    // list unchanged; a null list throws at the size call.
    List<Category> newList = new ArrayList<>(list.size());
    for (Category item : list) {
      newList.add(new Category(item));
    }
    return newList;
  }

  // PARCELABLE

  protected Category(Parcel in) {
    // Reads in exactly the order writeToParcel writes: id, name, marketingName, popular,
    // sortingValue, color, analyticsName, backgroundColor, iconImageUrl, popularIconImageUrl,
    // slug, all, selected. A new field needs the same position in both methods.
    id = in.readString();
    name = in.readString();
    marketingName = in.readString();
    // Each boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
    // back as true.
    popular = in.readByte() != 0;
    sortingValue = in.readInt();
    color = in.readString();
    analyticsName = in.readString();
    backgroundColor = in.readString();
    iconImageUrl = in.readString();
    popularIconImageUrl = in.readString();
    slug = in.readString();
    all = in.readByte() != 0;
    selected = in.readByte() != 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(name);
    dest.writeString(marketingName);
    dest.writeByte((byte) (popular ? 1 : 0));
    dest.writeInt(sortingValue);
    dest.writeString(color);
    dest.writeString(analyticsName);
    dest.writeString(backgroundColor);
    dest.writeString(iconImageUrl);
    dest.writeString(popularIconImageUrl);
    dest.writeString(slug);
    dest.writeByte((byte) (all ? 1 : 0));
    dest.writeByte((byte) (selected ? 1 : 0));
  }

  /**
   * Android uses this to rebuild a Category from a Parcel and to allocate typed arrays of it.
   */
  public static final Creator<Category> CREATOR = new Creator<Category>() {
    @Override
    public Category createFromParcel(Parcel in) {
      return new Category(in);
    }

    @Override
    public Category[] newArray(int size) {
      return new Category[size];
    }
  };
}
