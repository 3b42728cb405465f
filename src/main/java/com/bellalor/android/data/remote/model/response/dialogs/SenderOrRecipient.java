/*
 * Holds one chat participant's profile from the dialogs API and lets it be passed between Android
 * components. The annotations let LoganSquare map the camelCase fields to snake_case keys.
 * writeToParcel and the Parcel constructor, reached through CREATOR, must handle the same six
 * values in the same order: id, first name, last name, online, company name, then avatar.
 */
package com.bellalor.android.data.remote.model.response.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.data.remote.model.response.Avatar;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class SenderOrRecipient implements Parcelable {
    @JsonField
    public String id;
    @JsonField
    public String firstName;
    @JsonField
    public String lastName;
    @JsonField
    public boolean online;
    @JsonField
    public String companyName;
    @JsonField
    public Avatar avatar;

    /**
     * The JSON mapper creates an empty instance through this constructor and then sets the fields
     * one by one.
     */
    public SenderOrRecipient() {
    }

    @Override
    public String toString() {
        return "Recipient{" +
                "id=" + id +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", online=" + online +
                ", companyName='" + companyName + '\'' +
                ", avatar=" + avatar +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        // online travels as one byte, 1 for true and 0 for false, and the constructor reads any
        // nonzero byte back as true.
        dest.writeByte(this.online ? (byte) 1 : (byte) 0);
        dest.writeString(this.companyName);
        dest.writeParcelable(this.avatar, flags);
    }

    protected SenderOrRecipient(Parcel in) {
        this.id = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.online = in.readByte() != 0;
        this.companyName = in.readString();
        // Avatar's class loader is passed so the nested Parcelable's class can be resolved; a null
        // avatar written above comes back as null.
        this.avatar = in.readParcelable(Avatar.class.getClassLoader());
    }

    public static final Parcelable.Creator<SenderOrRecipient> CREATOR = new Parcelable.Creator<SenderOrRecipient>() {
        @Override
        public SenderOrRecipient createFromParcel(Parcel source) {
            return new SenderOrRecipient(source);
        }

        @Override
        public SenderOrRecipient[] newArray(int size) {
            return new SenderOrRecipient[size];
        }
    };
}
