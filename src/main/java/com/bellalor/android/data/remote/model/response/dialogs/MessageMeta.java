/*
 * Holds the meta object attached to a message: a single applicationStatus string, read from the
 * JSON key "application_status" and carried through Android Parcels.
 */
package com.bellalor.android.data.remote.model.response.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class MessageMeta implements Parcelable {
    public String applicationStatus;

    public MessageMeta() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds only this string, and MessageMeta(Parcel) reads it back; a new field
        // must be written here and read there at the same position.
        dest.writeString(this.applicationStatus);
    }

    protected MessageMeta(Parcel in) {
        this.applicationStatus = in.readString();
    }

    /**
     * readParcelable in Message uses this creator to rebuild the meta from a parcel.
     */
    public static final Parcelable.Creator<MessageMeta> CREATOR = new Parcelable.Creator<MessageMeta>() {
        @Override
        public MessageMeta createFromParcel(Parcel source) {
            return new MessageMeta(source);
        }

        @Override
        public MessageMeta[] newArray(int size) {
            return new MessageMeta[size];
        }
    };
}
