/*
 * Holds a recruiter profile received from the remote API and passes it between Android components
 * as a Parcelable. The LoganSquare annotation maps each non-private field to a snake_case key, for
 * example firstName to first_name. @JsonField overrides a key, @JsonIgnore keeps bankCards out of
 * JSON, and the mapper builds instances through the no-argument constructor. writeToParcel and the
 * Parcel constructor form one format whose order must match, and CREATOR rebuilds instances from
 * it.
 */
package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class MyRecruiter implements Parcelable{

    public String id;
    public boolean banned;

    public String firstName;
    public String lastName;
    public String phone;
    public String companyType;
    public String companyName;
    public String companyId;
    public String companyPath;
    public double lat;
    /**
     * The JSON key is long, which is a Java keyword, so the key is set explicitly for this field.
     */
    @JsonField(name = "long")
    public double longitude;
    public String address;
    public boolean online;
    public String lastOnlineTime;
    public String recruiterLastOnlineAt;
    public String createdAt;
    public String updatedAt;
    public String email;
    /**
     * The explicit name is the same key the naming policy would produce, so the annotation does
     * not change the JSON.
     */
    @JsonField(name = "confirmed")
    public boolean confirmed;

    /**
     * Boxed so that a null value stays null instead of becoming 0. writeValue carries that null
     * through the parcel.
     */
    public Integer notificationPeriod;

    public Avatar avatar;

    public Background background;

    public List<Profession> professions;
    public boolean needRegistration;
    public int jobsCount;
    public int activeJobsCount;
    public String displayedPhone;
    public String contactPhone;


    public boolean acceptCalls;
    public boolean callDetectorAvailable;
    public boolean callDetectorConfirmed;
    public boolean hasDisplayedPhone;

    public boolean trustedRecruiter;

    public String planName;
    public List<String> revivableJobIds;

    /**
     * The concrete HashSet type matches both the set the mapper builds and the cast applied after
     * readSerializable. Duplicate entries collapse.
     */
    public HashSet<String> experiments;

    /**
     * Never filled from JSON, yet it takes part in equals and hashCode. After a parcel round trip
     * it is an empty list even if it was null before.
     */
    @JsonIgnore
    public List<RecruiterBankCard> bankCards;

    public boolean needAcceptance;

    public boolean isLegalEntity;




    /**
     * The JSON mapper calls this, then fills fields one by one. Each field starts at null, 0 or
     * false.
     */
    public MyRecruiter() {
    }



    // recruiterLastOnlineAt is not part of equality
    @Override
    public boolean equals(Object o) {
        // Primitives are checked before references, so cheap mismatches return early.
        // callDetectorAvailable and callDetectorConfirmed are not compared either. getClass keeps
        // subclass instances from equalling a MyRecruiter.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MyRecruiter that = (MyRecruiter) o;

        if (banned != that.banned) return false;
        // Double.compare counts NaN equal to NaN and 0.0 unequal to -0.0, matching the
        // doubleToLongBits values used in hashCode.
        if (Double.compare(that.lat, lat) != 0) return false;
        if (Double.compare(that.longitude, longitude) != 0) return false;
        if (online != that.online) return false;
        if (confirmed != that.confirmed) return false;
        if (needRegistration != that.needRegistration) return false;
        if (jobsCount != that.jobsCount) return false;
        if (activeJobsCount != that.activeJobsCount) return false;
        if (acceptCalls != that.acceptCalls) return false;
        if (hasDisplayedPhone != that.hasDisplayedPhone) return false;
        if (trustedRecruiter != that.trustedRecruiter) return false;
        if (needAcceptance != that.needAcceptance) return false;
        if (isLegalEntity != that.isLegalEntity) return false;
        // Each pair of references matches when both are null or when equals on the left one
        // returns true. Lists compare in order; experiments compares as a set.
        if (id != null ? !id.equals(that.id) : that.id != null)
            return false;
        if (firstName != null ? !firstName.equals(that.firstName) : that.firstName != null)
            return false;
        if (lastName != null ? !lastName.equals(that.lastName) : that.lastName != null)
            return false;
        if (phone != null ? !phone.equals(that.phone) : that.phone != null) return false;
        if (companyType != null ? !companyType.equals(that.companyType) : that.companyType != null)
            return false;
        if (companyName != null ? !companyName.equals(that.companyName) : that.companyName != null)
            return false;
        if (companyId != null ? !companyId.equals(that.companyId) : that.companyId != null)
            return false;
        if (companyPath != null ? !companyPath.equals(that.companyPath) : that.companyPath != null)
            return false;
        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        if (lastOnlineTime != null ? !lastOnlineTime.equals(that.lastOnlineTime) : that.lastOnlineTime != null)
            return false;
        if (createdAt != null ? !createdAt.equals(that.createdAt) : that.createdAt != null)
            return false;
        if (updatedAt != null ? !updatedAt.equals(that.updatedAt) : that.updatedAt != null)
            return false;
        if (email != null ? !email.equals(that.email) : that.email != null) return false;
        if (notificationPeriod != null ? !notificationPeriod.equals(that.notificationPeriod) : that.notificationPeriod != null)
            return false;
        if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) return false;
        if (background != null ? !background.equals(that.background) : that.background != null)
            return false;
        if (professions != null ? !professions.equals(that.professions) : that.professions != null)
            return false;
        if (displayedPhone != null ? !displayedPhone.equals(that.displayedPhone) : that.displayedPhone != null)
            return false;
        if (contactPhone != null ? !contactPhone.equals(that.contactPhone) : that.contactPhone != null)
            return false;
        if (planName != null ? !planName.equals(that.planName) : that.planName != null)
            return false;
        if (revivableJobIds != null ? !revivableJobIds.equals(that.revivableJobIds) : that.revivableJobIds != null)
            return false;
        if (experiments != null ? !experiments.equals(that.experiments) : that.experiments != null)
            return false;
        return bankCards != null ? bankCards.equals(that.bankCards) : that.bankCards == null;
    }

    /**
     * Combines the same fields that equals compares, each step multiplying by 31. With every
     * reference null and only banned true, result is 0 after id, 31*0+1=1 after banned, then 31
     * after firstName.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        result = id != null ? id.hashCode() : 0;
        result = 31 * result + (banned ? 1 : 0);
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (companyType != null ? companyType.hashCode() : 0);
        result = 31 * result + (companyName != null ? companyName.hashCode() : 0);
        result = 31 * result + (companyId != null ? companyId.hashCode() : 0);
        result = 31 * result + (companyPath != null ? companyPath.hashCode() : 0);
        temp = Double.doubleToLongBits(lat);
        // Folds the 64-bit pattern into an int by XORing its halves. 0.0 adds 0, while -0.0, whose
        // sign bit is set, adds Integer.MIN_VALUE.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (online ? 1 : 0);
        result = 31 * result + (lastOnlineTime != null ? lastOnlineTime.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (confirmed ? 1 : 0);
        result = 31 * result + (notificationPeriod != null ? notificationPeriod.hashCode() : 0);
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + (background != null ? background.hashCode() : 0);
        result = 31 * result + (professions != null ? professions.hashCode() : 0);
        result = 31 * result + (needRegistration ? 1 : 0);
        result = 31 * result + jobsCount;
        result = 31 * result + activeJobsCount;
        result = 31 * result + (displayedPhone != null ? displayedPhone.hashCode() : 0);
        result = 31 * result + (contactPhone != null ? contactPhone.hashCode() : 0);
        result = 31 * result + (acceptCalls ? 1 : 0);
        result = 31 * result + (hasDisplayedPhone ? 1 : 0);
        result = 31 * result + (trustedRecruiter ? 1 : 0);
        result = 31 * result + (planName != null ? planName.hashCode() : 0);
        result = 31 * result + (revivableJobIds != null ? revivableJobIds.hashCode() : 0);
        result = 31 * result + (experiments != null ? experiments.hashCode() : 0);
        result = 31 * result + (bankCards != null ? bankCards.hashCode() : 0);
        result = 31 * result + (needAcceptance ? 1 : 0);
        result = 31 * result + (isLegalEntity ? 1 : 0);
        return result;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field, including recruiterLastOnlineAt and bankCards, in the order the Parcel
     * constructor reads them back. Adding, removing or moving one write without the same change
     * there shifts every later value onto the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeByte(this.banned ? (byte) 1 : (byte) 0);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.phone);
        dest.writeString(this.companyType);
        dest.writeString(this.companyName);
        dest.writeString(this.companyId);
        dest.writeString(this.companyPath);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.longitude);
        dest.writeString(this.address);
        dest.writeByte(this.online ? (byte) 1 : (byte) 0);
        dest.writeString(this.lastOnlineTime);
        dest.writeString(this.recruiterLastOnlineAt);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        dest.writeString(this.email);
        dest.writeByte(this.confirmed ? (byte) 1 : (byte) 0);
        // writeValue stores a type tag with the number, so a null Integer survives, which writeInt
        // could not do.
        dest.writeValue(this.notificationPeriod);
        // The class name is stored with the data, which is why the reader passes each nested
        // type's class loader.
        dest.writeParcelable(this.avatar, flags);
        dest.writeParcelable(this.background, flags);
        // A null list is written as a count of -1, which createTypedArrayList reads back as null.
        dest.writeTypedList(this.professions);
        dest.writeByte(this.needRegistration ? (byte) 1 : (byte) 0);
        dest.writeInt(this.jobsCount);
        dest.writeInt(this.activeJobsCount);
        dest.writeString(this.displayedPhone);
        dest.writeString(this.contactPhone);
        dest.writeByte(this.acceptCalls ? (byte) 1 : (byte) 0);
        dest.writeByte(this.callDetectorAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.callDetectorConfirmed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasDisplayedPhone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.trustedRecruiter ? (byte) 1 : (byte) 0);
        dest.writeString(this.planName);
        dest.writeStringList(this.revivableJobIds);
        dest.writeSerializable(this.experiments);
        dest.writeList(this.bankCards);
        dest.writeByte(this.needAcceptance ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLegalEntity ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. readByte() != 0 turns each
     * stored byte back into a boolean.
     */
    protected MyRecruiter(Parcel in) {
        this.id = in.readString();
        this.banned = in.readByte() != 0;
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.phone = in.readString();
        this.companyType = in.readString();
        this.companyName = in.readString();
        this.companyId = in.readString();
        this.companyPath = in.readString();
        this.lat = in.readDouble();
        this.longitude = in.readDouble();
        this.address = in.readString();
        this.online = in.readByte() != 0;
        this.lastOnlineTime = in.readString();
        this.recruiterLastOnlineAt = in.readString();
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.email = in.readString();
        this.confirmed = in.readByte() != 0;
        this.notificationPeriod = (Integer) in.readValue(Integer.class.getClassLoader());
        this.avatar = in.readParcelable(Avatar.class.getClassLoader());
        this.background = in.readParcelable(Background.class.getClassLoader());
        this.professions = in.createTypedArrayList(Profession.CREATOR);
        this.needRegistration = in.readByte() != 0;
        this.jobsCount = in.readInt();
        this.activeJobsCount = in.readInt();
        this.displayedPhone = in.readString();
        this.contactPhone = in.readString();
        this.acceptCalls = in.readByte() != 0;
        this.callDetectorAvailable = in.readByte() != 0;
        this.callDetectorConfirmed = in.readByte() != 0;
        this.hasDisplayedPhone = in.readByte() != 0;
        this.trustedRecruiter = in.readByte() != 0;
        this.planName = in.readString();
        this.revivableJobIds = in.createStringArrayList();
        this.experiments = (HashSet<String>) in.readSerializable();
        // The list exists before readList fills it, so bankCards is never null after unparceling.
        // A null list that was written reads back as this empty list.
        this.bankCards = new ArrayList<>();
        in.readList(this.bankCards, RecruiterBankCard.class.getClassLoader());
        this.needAcceptance = in.readByte() != 0;
        this.isLegalEntity = in.readByte() != 0;
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances. newArray supplies
     * typed arrays.
     */
    public static final Creator<MyRecruiter> CREATOR = new Creator<MyRecruiter>() {
        @Override
        public MyRecruiter createFromParcel(Parcel source) {
            return new MyRecruiter(source);
        }

        @Override
        public MyRecruiter[] newArray(int size) {
            return new MyRecruiter[size];
        }
    };
}
