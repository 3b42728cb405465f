/*
 * Holds a recruiter profile from the remote API. LoganSquare annotations bind its fields to JSON,
 * and Parcelable lets the profile be passed between Android components. The Parcel constructor
 * reads the fields in exactly the order that writeToParcel writes them, so both must be changed
 * together.
 */
package com.bellalor.android.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * The naming policy maps firstName to "first_name" and so on; an explicit name on a field takes
 * precedence over it.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Recruiter implements Parcelable {

    /**
     * Boxed so that a missing or JSON null id stays null rather than 0.
     */
    @JsonField
    public Integer id;
    @JsonField
    public boolean banned;
    @JsonField
    public String firstName;
    @JsonField
    public String lastName;
    @JsonField
    public String phone;
    @JsonField
    public String companyName;
    @JsonField
    public double latitude;
    /**
     * The explicit name binds the JSON key "long" instead of "longitude".
     */
    @JsonField(name = "long")
    public double longitude;
    @JsonField
    public String address;
    @JsonField
    public boolean online;
    @JsonField
    public String lastOnlineTime;
    @JsonField
    public String createdAt;
    @JsonField
    public String updatedAt;
    @JsonField
    public String email;
    @JsonField(name = "confirmed")
    public boolean confirmed;
    /**
     * Boxed for the same reason as id, so null and 0 stay distinct.
     */
    @JsonField
    public Integer notificationPeriod;
    @JsonField
    public Avatar avatar;
    @JsonField
    public Background background;
    @JsonField
    public List<Profession> professions;
    @JsonField
    public boolean needRegistration;
    @JsonField
    public int jobsCount;
    @JsonField
    public int activeJobsCount;

    @JsonField
    public String displayedPhone;
    @JsonField
    public String contactPhone;
    @JsonField
    public boolean acceptCalls;
    @JsonField
    public boolean hasDisplayedPhone;

    public Recruiter() {
    }

    /**
     * True only when acceptCalls is set and contactPhone is non-null and non-empty; for example,
     * acceptCalls true with contactPhone "" gives false. phone and displayedPhone are not checked.
     */
    public boolean isPhoneContactable() {
        return acceptCalls && !TextUtils.isEmpty(contactPhone);
    }


    protected Recruiter(Parcel in) {
        // readValue pairs with writeValue and gives back a null Integer when null was written.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        // Booleans are stored as one byte each, and any non-zero byte reads as true.
        banned = in.readByte() != 0x00;
        firstName = in.readString();
        lastName = in.readString();
        phone = in.readString();
        companyName = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        address = in.readString();
        online = in.readByte() != 0x00;
        lastOnlineTime = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        email = in.readString();
        confirmed = in.readByte() != 0x00;
        notificationPeriod = (Integer) in.readValue(Integer.class.getClassLoader());
        // The nested type's class loader is passed so that its Parcelable creator can be found.
        avatar = in.readParcelable(Avatar.class.getClassLoader());
        background = in.readParcelable(Background.class.getClassLoader());
        // Pairs with writeTypedList and builds each element through Profession.CREATOR; a list
        // written as null reads back as null.
        professions = in.createTypedArrayList(Profession.CREATOR);
        needRegistration = in.readByte() != 0x00;
        jobsCount = in.readInt();
        activeJobsCount = in.readInt();

        // These four fields come after activeJobsCount in both methods; adding a field anywhere
        // needs the same slot on both sides, or every later read gets the wrong value.
        displayedPhone = in.readString();
        contactPhone = in.readString();
        acceptCalls = in.readByte() != 0x00;
        hasDisplayedPhone = in.readByte() != 0x00;
    }

    @Override
    public int describeContents() {
        // Returns 0, reporting no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the read order in Recruiter(Parcel).
        dest.writeValue(id);
        dest.writeByte((byte) (banned ? 0x01 : 0x00));
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(phone);
        dest.writeString(companyName);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(address);
        dest.writeByte((byte) (online ? 0x01 : 0x00));
        dest.writeString(lastOnlineTime);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(email);
        dest.writeByte((byte) (confirmed ? 0x01 : 0x00));
        dest.writeValue(notificationPeriod);
        dest.writeParcelable(avatar, flags);
        dest.writeParcelable(background, flags);
        dest.writeTypedList(professions);
        dest.writeByte((byte) (needRegistration ? 0x01 : 0x00));
        dest.writeInt(jobsCount);
        dest.writeInt(activeJobsCount);

        dest.writeString(displayedPhone);
        dest.writeString(contactPhone);
        dest.writeByte((byte) (acceptCalls ? 0x01 : 0x00));
        dest.writeByte((byte) (hasDisplayedPhone ? 0x01 : 0x00));
    }

    /**
     * Android calls this creator to rebuild a Recruiter from a Parcel; newArray lets it build
     * typed arrays.
     */
    public static final Parcelable.Creator<Recruiter> CREATOR = new Parcelable.Creator<Recruiter>() {
        @Override
        public Recruiter createFromParcel(Parcel in) {
            return new Recruiter(in);
        }

        @Override
        public Recruiter[] newArray(int size) {
            return new Recruiter[size];
        }
    };
}
