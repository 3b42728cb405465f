/*
 * Holds the recruiter details shown to a candidate, filled from JSON by its LoganSquare mapper and
 * passed between Android components as a Parcelable. canBeCalled checks whether calling is
 * allowed, and getHiddenTimeLeftMillis turns hiddenTill into a countdown against the network
 * clock. equals and hashCode compare by value. writeToParcel and the Parcel constructor share one
 * fixed field order, and that order is the format of the parcel.
 */
package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.TimeUtils;

/**
 * Every public field is mapped, with camelCase names turned into lower case with underscores, for
 * example companyVerified becomes company_verified.
 */
@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class RecruiterForCandidate implements Parcelable {

    public String id;
    public boolean banned;
    public String firstName;
    public String lastName;
    public String phone;
    public String companyName;
    public String companyId;
    public String companyPath;
    public double lat;
    /**
     * Overrides the derived key, which would otherwise be "longitude", to match the key the JSON
     * uses.
     */
    @JsonField(name = "long")
    public double longitude;
    public String address;

    public boolean online;
    /**
     * Timestamps are kept as the raw strings received; only hiddenTill is parsed, and only in
     * getHiddenTimeLeftMillis.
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
    public String hiddenTill;

    public boolean companyVerified;

    public boolean reported;


    /**
     * Declaring the Parcel constructor removes the implicit default one, so this is the
     * constructor the JSON mapper's new RecruiterForCandidate() call relies on.
     */
    public RecruiterForCandidate() {
    }


    /**
     * TextUtils.isEmpty treats null and "" alike, so acceptCalls = true with contactPhone = ""
     * still returns false.
     */
    public boolean canBeCalled() {
        return acceptCalls && !TextUtils.isEmpty(contactPhone);
    }

    public long getHiddenTimeLeftMillis() {
        // hiddenTill is read with the shared UTC format from DateTimeUtils into epoch seconds, and
        // the current time comes from the network clock rather than the device clock.
        long hiddenTillSecs = DateTimeUtils.parseToSeconds(DateTimeUtils.parseUtcFormat.get(), hiddenTill);
        long nowSecs = TimeUtils.getNtpTimeSeconds();

        // Multiplies after subtracting whole seconds, so a hiddenTill 90 s ahead of now gives
        // 90000 ms; a past hiddenTill gives a negative result.
        return (hiddenTillSecs - nowSecs) * 1000L;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RecruiterForCandidate that = (RecruiterForCandidate) o;

        if (banned != that.banned) return false;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches the doubleToLongBits hashing below.
        if (Double.compare(that.lat, lat) != 0) return false;
        if (Double.compare(that.longitude, longitude) != 0) return false;
        if (online != that.online) return false;
        if (acceptCalls != that.acceptCalls) return false;
        if (hasDisplayedPhone != that.hasDisplayedPhone) return false;
        if (cannotBeHidden != that.cannotBeHidden) return false;
        if (hidden != that.hidden) return false;
        // Null-safe comparison: two nulls are equal, and a null never equals a non-null value.
        if (hiddenTill != null ? !hiddenTill.equals(that.hiddenTill) : that.hiddenTill != null)
            return false;
        if (companyVerified != that.companyVerified) return false;
        if (reported != that.reported) return false;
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
        // Relies on Avatar and Background defining equals; otherwise this compares references.
        if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) return false;
        if (background != null ? !background.equals(that.background) : that.background != null)
            return false;
        if (displayedPhone != null ? !displayedPhone.equals(that.displayedPhone) : that.displayedPhone != null)
            return false;
        return contactPhone != null ? contactPhone.equals(that.contactPhone) : that.contactPhone == null;
    }

    @Override
    public int hashCode() {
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
        // Folds the 64-bit pattern of the double into an int by XOR-ing its high and low halves,
        // so equal doubles under Double.compare hash alike.
        temp = Double.doubleToLongBits(lat);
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
        result = 31 * result + (reported ? 1 : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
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
        // Nested Parcelables are written with their class name so they can be rebuilt on the
        // reading side; null is allowed.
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
        dest.writeByte(this.reported ? (byte) 1 : (byte) 0);
    }

    protected RecruiterForCandidate(Parcel in) {
        // Reads the fields in the same order writeToParcel writes them; any byte other than 0
        // reads back as true.
        this.id = in.readString();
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
        // Avatar's class loader is passed so the named class can be found when the parcel is read
        // in another component.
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
        this.reported = in.readByte() != 0;
    }

    /**
     * Android reads Parcelables through this static field; createFromParcel hands the parcel to
     * the protected constructor, and newArray supplies typed arrays.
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
