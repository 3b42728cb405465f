/*
 * Holds a recruiter's identity, company, location, online status, phones and hiding state. It is
 * filled from JSON by its mapper and passed between Android components as a Parcelable, whose
 * write and read steps must keep the same field order. isCallable and getHiddenRemainingMillis
 * derive values from the phone flags and hiddenTill. equals and hashCode cover every field except
 * recruiterLastOnlineAt.
 */
package com.bellalor.android.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.util.DateUtils;
import com.bellalor.android.util.ServerClock;

/**
 * Модель краткой информации о рекрутере, которую отображает соискателю
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class RecruiterForCandidate implements Parcelable {
    public String id;
    public boolean banned;
    public String firstName;
    public String lastName;
    public String phone;
    public String companyName; // Название компании рекрутера
    public String companyId; // ID компании рекрутера
    public String companyPath;
    public double lat;
    /**
     * Java forbids a field named long, so the JSON key is mapped to longitude explicitly.
     */
    @JsonField(name = "long")
    public double longitude;
    public String address;
    public boolean online;
    /**
     * Kept as raw strings. Nothing in this class parses them.
     */
    public String lastOnlineTime;
    public String recruiterLastOnlineAt;
    public Avatar avatar;
    public Background background;
    public String displayedPhone;
    public String contactPhone;
    public boolean acceptCalls;
    public boolean hasDisplayedPhone;
    public boolean cannotBeHidden;
    public boolean hidden;
    /**
     * Raw time string, parsed only by getHiddenRemainingMillis.
     */
    public String hiddenTill;
    public boolean companyVerified;


    public RecruiterForCandidate() {
    }


    /**
     * True only when calls are accepted and contactPhone is neither null nor empty. displayedPhone
     * and phone play no part. Example: acceptCalls true with contactPhone "" gives false.
     */
    public boolean isCallable() {
        return acceptCalls && !TextUtils.isEmpty(contactPhone);
    }


    /**
     * Subtracts the server clock, taken in seconds and multiplied by 1000, from the parsed
     * hiddenTill value. Example: a parsed 1,000,000 and a clock of 900 give 1,000,000 - 900,000 =
     * 100,000. A negative result means hiddenTill lies before the clock. The 1000L literal keeps
     * the product in long arithmetic so it cannot overflow int.
     */
    public long getHiddenRemainingMillis() {
        long millis = DateUtils.parseMillis(DateUtils.threadLocalFormat.get(), hiddenTill) - ServerClock.nowSeconds() * 1000L;
        return millis;
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RecruiterForCandidate that = (RecruiterForCandidate) o;

        if (banned != that.banned) return false;
        if (Double.compare(that.lat, lat) != 0) return false;
        if (Double.compare(that.longitude, longitude) != 0) return false;
        if (online != that.online) return false;
        if (acceptCalls != that.acceptCalls) return false;
        if (hasDisplayedPhone != that.hasDisplayedPhone) return false;
        if (cannotBeHidden != that.cannotBeHidden) return false;
        if (hidden != that.hidden) return false;
        if (hiddenTill != null ? !hiddenTill.equals(that.hiddenTill) : that.hiddenTill != null)
            return false;
        if (companyVerified != that.companyVerified) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (firstName != null ? !firstName.equals(that.firstName) : that.firstName != null)
            return false;
        if (lastName != null ? !lastName.equals(that.lastName) : that.lastName != null)
            return false;
        if (phone != null ? !phone.equals(that.phone) : that.phone != null) return false;
        if (companyName != null ? !companyName.equals(that.companyName) : that.companyName != null)
            return false;
        if (companyId != null ? !companyId.equals(that.companyId) : that.companyId != null)
            return false;
        if (companyPath != null ? !companyPath.equals(that.companyPath) : that.companyPath != null)
            return false;
        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        if (lastOnlineTime != null ? !lastOnlineTime.equals(that.lastOnlineTime) : that.lastOnlineTime != null)
            return false;
        // Nested avatar and background are compared with their own equals.
        if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) return false;
        if (background != null ? !background.equals(that.background) : that.background != null)
            return false;
        if (displayedPhone != null ? !displayedPhone.equals(that.displayedPhone) : that.displayedPhone != null)
            return false;
        return contactPhone != null ? contactPhone.equals(that.contactPhone) : that.contactPhone == null;
    }

    @Override
    public int hashCode() {
        // Combines the same fields equals checks, in declaration order, with the usual multiplier
        // of 31.
        int result;
        long temp;
        result = id != null ? id.hashCode() : 0;
        result = 31 * result + (banned ? 1 : 0);
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (companyName != null ? companyName.hashCode() : 0);
        result = 31 * result + (companyId != null ? companyId.hashCode() : 0);
        result = 31 * result + (companyPath != null ? companyPath.hashCode() : 0);
        temp = Double.doubleToLongBits(lat);
        // Each double folds its 64 bits into an int by XOR of the high and low halves. Example:
        // 2.0 has bits 0x4000000000000000, which fold to 0x40000000.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (online ? 1 : 0);
        result = 31 * result + (lastOnlineTime != null ? lastOnlineTime.hashCode() : 0);
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + (background != null ? background.hashCode() : 0);
        result = 31 * result + (displayedPhone != null ? displayedPhone.hashCode() : 0);
        result = 31 * result + (contactPhone != null ? contactPhone.hashCode() : 0);
        result = 31 * result + (acceptCalls ? 1 : 0);
        result = 31 * result + (hasDisplayedPhone ? 1 : 0);
        result = 31 * result + (cannotBeHidden ? 1 : 0);
        result = 31 * result + (hidden ? 1 : 0);
        result = 31 * result + (hiddenTill != null ? hiddenTill.hashCode() : 0);
        result = 31 * result + (companyVerified ? 1 : 0);
        return result;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in a fixed order that the Parcel constructor must read back exactly.
        // Adding or moving a field means changing both places the same way.
        dest.writeString(this.id);
        // Each boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.banned ? (byte) 1 : (byte) 0);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.phone);
        dest.writeString(this.companyName);
        dest.writeString(this.companyId);
        dest.writeString(this.companyPath);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.longitude);
        dest.writeString(this.address);
        dest.writeByte(this.online ? (byte) 1 : (byte) 0);
        dest.writeString(this.lastOnlineTime);
        dest.writeString(this.recruiterLastOnlineAt);
        // Nested objects are written with their class name so readParcelable can rebuild them. A
        // null one is read back as null.
        dest.writeParcelable(this.avatar, flags);
        dest.writeParcelable(this.background, flags);
        dest.writeString(this.displayedPhone);
        dest.writeString(this.contactPhone);
        dest.writeByte(this.acceptCalls ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasDisplayedPhone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cannotBeHidden ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hidden ? (byte) 1 : (byte) 0);
        dest.writeString(this.hiddenTill);
        dest.writeByte(this.companyVerified ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Any mismatch shifts every
     * later value.
     */
    protected RecruiterForCandidate(Parcel in) {
        this.id = in.readString();
        // Any nonzero byte reads as true.
        this.banned = in.readByte() != 0;
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.phone = in.readString();
        this.companyName = in.readString();
        this.companyId = in.readString();
        this.companyPath = in.readString();
        this.lat = in.readDouble();
        this.longitude = in.readDouble();
        this.address = in.readString();
        this.online = in.readByte() != 0;
        this.lastOnlineTime = in.readString();
        this.recruiterLastOnlineAt = in.readString();
        // Each nested type's class loader is passed so its creator can be found.
        this.avatar = in.readParcelable(Avatar.class.getClassLoader());
        this.background = in.readParcelable(Background.class.getClassLoader());
        this.displayedPhone = in.readString();
        this.contactPhone = in.readString();
        this.acceptCalls = in.readByte() != 0;
        this.hasDisplayedPhone = in.readByte() != 0;
        this.cannotBeHidden = in.readByte() != 0;
        this.hidden = in.readByte() != 0;
        this.hiddenTill = in.readString();
        this.companyVerified = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<RecruiterForCandidate> CREATOR = new Creator<RecruiterForCandidate>() {
        @Override
        public RecruiterForCandidate createFromParcel(Parcel source) {
            return new RecruiterForCandidate(source);
        }

        @Override
        public RecruiterForCandidate[] newArray(int size) {
            return new RecruiterForCandidate[size];
        }
    };
}
