/*
 * Holds one profession entry from a server response: an id, a title and a temporary-availability
 * flag, which the JSON mapper fills, plus three local boolean flags. In an Android Parcel all six
 * fields are written and read back in one fixed order. The copy constructor and copyAll copy only
 * the three JSON-backed fields, while clone copies all six. equals and hashCode look only at id,
 * title and availableForTemporary, so the local flags never affect equality.
 */
package com.bellalor.android.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Profession implements Parcelable, Cloneable {
    /**
     * Boxed so that a missing or JSON-null id stays null; serialize then leaves the "id" key out.
     */
    public Integer professionId;
    public String title;
    public boolean availableForTemporary;

    // local-only flags, kept in the parcel but not in JSON
    @JsonIgnore
    public boolean ignoredFlagOne;
    @JsonIgnore
    public boolean ignoredFlagTwo;
    @JsonIgnore
    public boolean ignoredFlagThree;


    /**
     * The JSON mapper calls this empty constructor before filling fields one by one.
     */
    public Profession() {
    }


    // для создания списка копий
    public static List<Profession> copyAll(List<Profession> items) {
        // Each element goes through the copy constructor, so the local flags of the copies start
        // false; a null list fails at items.size() and a null element fails inside the copy
        // constructor.
        List<Profession> result = new ArrayList<>(items.size());
        for (Profession item: items) {
            result.add(new Profession(item));
        }
        return result;
    }


    @Override
    public Profession clone() {
        // Since the class implements Cloneable, Object.clone makes a shallow copy of every field,
        // including the local flags.
        try {
            return (Profession) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes rather than using instanceof, so a subclass instance never equals
        // a plain Profession.
        if (o == null || Profession.class != o.getClass()) return false;

        Profession that = (Profession) o;

        if (availableForTemporary != that.availableForTemporary) return false;
        if (professionId != null ? !professionId.equals(that.professionId) : that.professionId != null)
            return false;
        return title != null ? title.equals(that.title) : that.title == null;
    }


    public String getDisplayTitle(){
        return StringUtils.toDisplayString(title);
    }

    @Override
    public int hashCode() {
        // Worked example: id 5, title null and availableForTemporary true give 5, then 31*5+0 =
        // 155, then 31*155+1 = 4806.
        int result = professionId != null ? professionId.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (availableForTemporary ? 1 : 0);
        return result;
    }

    public boolean isAvailableForTemporary() {
        return availableForTemporary;
    }

    @Override
    public String toString() {
        // Returns the raw title, which can be null, not the display form from getDisplayTitle.
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the Integer so that a null id survives the round trip; the order
        // of these writes must match the Parcel constructor.
        dest.writeValue(this.professionId);
        dest.writeString(this.title);
        dest.writeByte(this.availableForTemporary ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ignoredFlagOne ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ignoredFlagTwo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ignoredFlagThree ? (byte) 1 : (byte) 0);
    }

    /**
     * Copies only the JSON-backed fields; the three local flags of the copy stay false.
     */
    public Profession(Profession other){
        this.professionId =other.professionId;
        this.title =other.title;
        this.availableForTemporary =other.availableForTemporary;
    }

    protected Profession(Parcel in) {
        // Reads in exactly the order writeToParcel writes; any change to one side must be mirrored
        // in the other.
        this.professionId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.availableForTemporary = in.readByte() != 0;
        this.ignoredFlagOne = in.readByte() != 0;
        this.ignoredFlagTwo = in.readByte() != 0;
        this.ignoredFlagThree = in.readByte() != 0;
    }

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
