/*
 * Holds one dialog participant's name, company, online state and avatar, filled from JSON by its
 * mapper and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, and companyVerified is packed into a
 * single byte that also encodes null.
 */
package com.bellalor.core.data.remote.model.response.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.data.remote.model.response.Avatar;

/**
 * Non-private fields are mapped, and camelCase names become snake case keys, as firstName to
 * first_name; the mapper reads userId from the key id instead.
 */
@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class SenderOrRecipient implements Parcelable {

    public String userId;
    public String firstName;
    public String lastName;
    /**
     * Primitive, so it reads false whenever the server omits the key.
     */
    public boolean online;
    public String companyName;
    /**
     * Boxed so that null can record that no value was received.
     */
    public Boolean companyVerified;
    public Avatar avatar;

    /**
     * The mapper creates instances through this no-argument constructor before filling fields.
     */
    public SenderOrRecipient() {
    }

    @Override
    public String toString() {
        return "Recipient{id=" + userId +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", online=" + online +
                ", companyName='" + companyName + '\'' +
                ", companyVerified='" + companyVerified + '\'' +
                ", avatar=" + avatar +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        // Stored as 1 for true and 0 for false, and read back as any non-zero byte meaning true.
        dest.writeByte(this.online ? (byte) 1 : (byte) 0);
        dest.writeString(this.companyName);
        // companyVerified is null when the server omits it or sends null
        dest.writeByte(this.companyVerified == null ? (byte) -1 : this.companyVerified ? (byte) 1 : (byte) 0);
        // The Parcel records the avatar's class along with its data, and the constructor reads it
        // back with Avatar's class loader.
        dest.writeParcelable(this.avatar, flags);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; changing the order on one side
     * only shifts every later field.
     */
    protected SenderOrRecipient(Parcel in) {
        this.userId = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.online = in.readByte() != 0;
        this.companyName = in.readString();
        byte companyVerifiedByte = in.readByte();
        // Reverses the tri-state byte: -1 gives null, 0 gives false and 1 gives true.
        this.companyVerified = companyVerifiedByte == -1 ? null : companyVerifiedByte != 0;
        this.avatar = in.readParcelable(Avatar.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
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
