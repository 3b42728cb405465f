/*
 * Holds an avatar's id, content type and two string variants named original and small; it is read
 * from JSON and passed between Android components as a Parcelable. equals and hashCode both use
 * all four fields, and the Parcel constructor reads them back in the same order writeToParcel
 * writes them.
 */
package com.bellalor.android.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class Avatar implements Parcelable {
    public String contentType;

    public Integer id;

    public String original;

    public String small;

    /**
     * Needed by the JSON mapper, which builds an empty Avatar before setting its fields.
     */
    public Avatar() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Avatar.class != o.getClass()) return false;

        Avatar avatar = (Avatar) o;

        if (id != null ? !id.equals(avatar.id) : avatar.id != null) return false;
        if (contentType != null ? !contentType.equals(avatar.contentType) : avatar.contentType != null) return false;
        if (small != null ? !small.equals(avatar.small) : avatar.small != null) return false;
        return original != null ? original.equals(avatar.original) : avatar.original == null;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal avatars share a hash; with id 5 and the
        // rest null, the result is 5*31*31*31 = 148955.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (contentType != null ? contentType.hashCode() : 0);
        result = 31 * result + (small != null ? small.hashCode() : 0);
        result = 31 * result + (original != null ? original.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts a null Integer, where writeInt would need unboxing.
        dest.writeValue(this.id);
        dest.writeString(this.contentType);
        dest.writeString(this.small);
        dest.writeString(this.original);
    }

    /**
     * Reads id, contentType, small and original in write order; reordering either side mixes up
     * the strings.
     */
    protected Avatar(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.contentType = in.readString();
        this.small = in.readString();
        this.original = in.readString();
    }

    public static final Creator<Avatar> CREATOR = new Creator<Avatar>() {
        @Override
        public Avatar createFromParcel(Parcel source) {
            return new Avatar(source);
        }

        @Override
        public Avatar[] newArray(int size) {
            return new Avatar[size];
        }
    };
}
