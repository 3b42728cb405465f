/*
 * Holds one profession entry that is filled from JSON, passed between Android components as a
 * Parcelable, and copied with clone, the copy constructor or copyList. The two flags marked
 * JsonIgnore live only in memory and in parcels, never in JSON. equals and hashCode use the same
 * five fields: id, title, availableForTemporary, professionSphereId and jobCategoryUuid. As a
 * result, custom and the two flags never affect equality.
 */
package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class Profession implements Parcelable, Cloneable {

    public Integer id;
    public String title;
    public boolean availableForTemporary;
    public String professionSphereId;
    public String jobCategoryUuid;
    @JsonIgnore
    public boolean jsonIgnoredFlag;
    public boolean custom;
    @JsonIgnore
    public boolean jsonIgnoredFlagTwo;

    /**
     * The JSON mapper creates instances through this constructor before it fills in the fields.
     */
    public Profession() {}

    /**
     * Builds a list of the same size holding a new Profession per element, made with the copy
     * constructor, so changing a copy leaves the source untouched. A null list throws
     * NullPointerException at size(), and a null element throws it inside the copy constructor.
     */
    public static List<Profession> copyList(List<Profession> professions) {
        final List<Profession> newProfessions = new ArrayList<>(professions.size());
        for (Profession profession : professions) {
            newProfessions.add(new Profession(profession));
        }
        return newProfessions;
    }

    @Override
    public Profession clone() {
        try {
            // Object.clone makes a field-by-field copy that includes custom and both flags. The
            // fields are Integer, String and boolean, so the copy shares no mutable state. Because
            // the class implements Cloneable, the catch branch is not reached.
            return (Profession) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getDisplayTitle() {
        return TextHelper.capitalize(title);
    }

    public boolean isAvailableForTemporary() {
        return availableForTemporary;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Profession that = (Profession) o;

        if (availableForTemporary != that.availableForTemporary) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (professionSphereId != null ? !professionSphereId.equals(that.professionSphereId) : that.professionSphereId != null) return false;
        if (jobCategoryUuid != null ? !jobCategoryUuid.equals(that.jobCategoryUuid) : that.jobCategoryUuid != null)
            return false;
        // Each reference field is compared null-safely: two nulls match, and a null never matches
        // a non-null value.
        return title != null ? title.equals(that.title) : that.title == null;
    }

    @Override
    public int hashCode() {
        // Example: id 1, title null, availableForTemporary true and both strings null give 1, then
        // 31, then 962, then 29822, and finally 924482.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (availableForTemporary ? 1 : 0);
        result = 31 * result + (professionSphereId != null ? professionSphereId.hashCode() : 0);
        result = 31 * result + (jobCategoryUuid != null ? jobCategoryUuid.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Returns null when no title is set.
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the Integer so that a null id survives, and each boolean goes as one
        // byte, 1 for true. The Parcel constructor must read in exactly this order, or values
        // shift into the wrong fields.
        dest.writeValue(this.id);
        dest.writeString(this.title);
        dest.writeByte(this.availableForTemporary ? (byte) 1 : (byte) 0);
        dest.writeString(this.professionSphereId);
        dest.writeString(this.jobCategoryUuid);
        dest.writeByte(this.jsonIgnoredFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.custom ? (byte) 1 : (byte) 0);
        dest.writeByte(this.jsonIgnoredFlagTwo ? (byte) 1 : (byte) 0);
    }

    /**
     * Copies the five fields that equals compares, so the copy equals its source. custom and the
     * two JsonIgnore flags start false on the copy.
     */
    public Profession(Profession profession) {
        this.id = profession.id;
        this.title = profession.title;
        this.availableForTemporary = profession.availableForTemporary;
        this.professionSphereId = profession.professionSphereId;
        this.jobCategoryUuid = profession.jobCategoryUuid;
    }

    protected Profession(Parcel in) {
        // Reads the values back in the same order that writeToParcel wrote them.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.availableForTemporary = in.readByte() != 0;
        this.professionSphereId = in.readString();
        this.jobCategoryUuid = in.readString();
        this.jsonIgnoredFlag = in.readByte() != 0;
        this.custom = in.readByte() != 0;
        this.jsonIgnoredFlagTwo = in.readByte() != 0;
    }

    /**
     * Android calls this creator to rebuild single instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<Profession> CREATOR = new Parcelable.Creator<Profession>() {
        @Override
        public Profession createFromParcel(Parcel source) {
            return new Profession(source);
        }

        @Override
        public Profession[] newArray(int size) {
            return new Profession[size];
        }
    };
}
