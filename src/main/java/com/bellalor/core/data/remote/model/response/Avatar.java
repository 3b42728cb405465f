/*
 * Holds an avatar's id, content type and two image strings, filled by the JSON mapper from
 * snake_case keys and passed between Android components as a Parcelable. equals and hashCode both
 * cover all four fields and treat nulls safely, so two avatars parsed from the same JSON compare
 * equal.
 */
package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Avatar implements Parcelable {
    public Integer id;
    public String contentType;
    public String small;
    public String original;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Avatar avatar = (Avatar) o;

        // Each check treats two nulls as equal and a null against a value as different.
        if (id != null ? !id.equals(avatar.id) : avatar.id != null) return false;
        if (contentType != null ? !contentType.equals(avatar.contentType) : avatar.contentType != null)
            return false;
        if (small != null ? !small.equals(avatar.small) : avatar.small != null) return false;
        return original != null ? original.equals(avatar.original) : avatar.original == null;
    }

    @Override
    public int hashCode() {
        // Standard 31-based combination; with id 1 and every other field null it gives
        // ((1*31+0)*31+0)*31+0 = 29791.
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
        dest.writeValue(this.id);
        dest.writeString(this.contentType);
        dest.writeString(this.small);
        dest.writeString(this.original);
    }

    public Avatar() {
    }

    protected Avatar(Parcel in) {
        // readValue gives back the boxed id, or null if null was written.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.contentType = in.readString();
        this.small = in.readString();
        this.original = in.readString();
    }

    /**
     * Lets Android rebuild Avatar instances, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<Avatar> CREATOR = new Parcelable.Creator<Avatar>() {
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
