/*
 * Holds the meta block of a message, with just its application status, for JSON mapping and for
 * passing through an Android Parcel inside Message.
 */
package com.bellalor.core.data.remote.model.response.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class MessageMeta implements Parcelable {
    public String applicationStatus;

    public MessageMeta() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The single string written here is what MessageMeta(Parcel) reads back, so the two must
        // change together.
        parcel.writeString(this.applicationStatus);
    }

    protected MessageMeta(Parcel in) {
        this.applicationStatus = in.readString();
    }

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
