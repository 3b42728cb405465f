/*
 * A region named by name and keyed by fiasId, parsed by LoganSquare from the snake_case key
 * fias_id and passed on as a Parcelable. selected and tag are left out of JSON but written to the
 * parcel. Equality and hashing depend only on fiasId, so two regions with equal fiasId match in
 * sets and maps even when their names or selection differ.
 */
package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Region implements Parcelable, Cloneable {

    public String name;
    public String fiasId;
    @JsonIgnore
    public boolean selected;
    @JsonIgnore
    public String tag;

    public Region() {
    }

    /**
     * Copies only name and fiasId, so the copy starts unselected with a null tag.
     */
    public Region(Region region) {
        this.name = region.name;
        this.fiasId = region.fiasId;
    }

    /**
     * Builds a new list of copy-constructed regions, so selection flags are not carried over. A
     * null list or a null element throws.
     */
    public static List<Region> copyList(List<Region> list) {
        List<Region> cloneList = new ArrayList<>(list.size());
        for (Region region : list) {
            cloneList.add(new Region(region));
        }
        return cloneList;
    }

    /**
     * Unlike the copy constructor, this shallow copy keeps selected and tag. Region implements
     * Cloneable, so super.clone does not throw here.
     */
    @Override
    public Region clone() {
        try {
            return (Region) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Region.class != o.getClass()) return false;

        Region region = (Region) o;

        return fiasId != null ? fiasId.equals(region.fiasId) : region.fiasId == null;
    }

    @Override
    public int hashCode() {
        return fiasId != null ? fiasId.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.fiasId);
        // The flag is written as the byte 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.tag);
    }

    protected Region(Parcel in) {
        this.name = in.readString();
        this.fiasId = in.readString();
        this.selected = in.readByte() != 0;
        this.tag = in.readString();
    }

    public static final Creator<Region> CREATOR = new Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel source) {
            return new Region(source);
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };
}
