/*
 * Holds one comment with its author and update time as strings.
 * CommentForRecruiter$$JsonObjectMapper fills it from JSON, and it can be written to and rebuilt
 * from an Android Parcel.
 */
package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Non-private fields are mapped, with camelCase names turned into lower-case underscore keys, so
 * updatedAt is read from updated_at.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CommentForRecruiter implements Parcelable {

    public String updatedAt;
    public String author;
    public String comment;



    public CommentForRecruiter() {
    }

    //region Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order comment, author, updatedAt must match the read order in the Parcel
        // constructor; changing one side alone swaps the values.
        dest.writeString(this.comment);
        dest.writeString(this.author);
        dest.writeString(this.updatedAt);
    }

    /**
     * Called by CREATOR; each readString returns null where a null string was written.
     */
    protected CommentForRecruiter(Parcel in) {
        this.comment = in.readString();
        this.author = in.readString();
        this.updatedAt = in.readString();
    }

    public static final Parcelable.Creator<CommentForRecruiter> CREATOR = new Parcelable.Creator<CommentForRecruiter>() {
        @Override
        public CommentForRecruiter createFromParcel(Parcel source) {
            return new CommentForRecruiter(source);
        }

        @Override
        public CommentForRecruiter[] newArray(int size) {
            return new CommentForRecruiter[size];
        }
    };
    //endregion
}
