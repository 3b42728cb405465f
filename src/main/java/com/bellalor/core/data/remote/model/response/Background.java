/*
 * Holds a background's id, cropped, original and contentType strings. LoganSquare fills them from
 * JSON with snake_case keys, so contentType is read from content_type. The object travels between
 * Android components as a Parcelable. Equality and hashing use all four fields.
 */
package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Background implements Parcelable {

    @JsonField
    public String id;
    @JsonField
    public String cropped;
    @JsonField
    public String original;
    @JsonField
    public String contentType;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || Background.class != obj.getClass()) return false;
        Background o = (Background) obj;
        // Each field is compared null-safely: two nulls count as equal, and null against a value
        // does not.
        if (id != null ? !id.equals(o.id) : o.id != null) return false;
        if (cropped != null ? !cropped.equals(o.cropped) : o.cropped != null) return false;
        if (original != null ? !original.equals(o.original) : o.original != null) return false;
        return contentType != null ? contentType.equals(o.contentType) : o.contentType == null;
    }

    @Override
    public int hashCode() {
        // A null field adds 0, so an instance with all fields null hashes to 0, which agrees with
        // equals.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (cropped != null ? cropped.hashCode() : 0);
        result = 31 * result + (original != null ? original.hashCode() : 0);
        result = 31 * result + (contentType != null ? contentType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written in the same order the Parcel constructor reads them. Reordering one
        // side without the other shifts every later field.
        dest.writeString(this.id);
        dest.writeString(this.cropped);
        dest.writeString(this.original);
        dest.writeString(this.contentType);
    }

    public Background() {
    }

    protected Background(Parcel in) {
        this.id = in.readString();
        this.cropped = in.readString();
        this.original = in.readString();
        this.contentType = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays when it unparcels them.
     */
    public static final Creator<Background> CREATOR = new Creator<Background>() {
        @Override
        public Background createFromParcel(Parcel source) {
            return new Background(source);
        }

        @Override
        public Background[] newArray(int size) {
            return new Background[size];
        }
    };
}
