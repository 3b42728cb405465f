/*
 * Holds recruiter account data that is filled from JSON and passed between Android components as a
 * Parcelable. LoganSquare maps each non-private field to a JSON key, and the mapper reads and
 * writes those keys; bankCards is kept out of JSON but still travels through a Parcel. equals and
 * hashCode compare the same set of fields. writeToParcel and the Parcel constructor must keep an
 * identical field order, because the Parcel format is positional.
 */
package com.bellalor.android.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class MyRecruiter implements Parcelable {

    /**
     * The mapper reads and writes this field under the key "id".
     */
    public String recruiterId;
    public boolean banned;
    public String firstName;
    public String lastName;
    public String phone;
    public String companyName;
    public String companyId;
    public String companyPath;
    public double latitude;
    /**
     * Needs an explicit name because the naming policy would produce "longitude"; the mapper reads
     * latitude from "lat".
     */
    @JsonField(name = "long")
    public double longitude;
    public String address;
    public String createdAt;
    public String updatedAt;
    public String email;
    @JsonField(name = "confirmed")
    public boolean confirmed;
    /**
     * Boxed so that a missing or JSON-null value stays null instead of 0. The mapper, equals and
     * the Parcel code all accept null here.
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
    public boolean acceptCalls; // принимает ли рекрутер звонки
    public boolean hasDisplayedPhone;
    public boolean trustedRecruiter;
    public String planName;

    public boolean online;
    public String lastOnlineTime;
    public String recruiterLastOnlineAt;
    public List<String> revivableJobIds;
    /**
     * The mapper's parse calls this before filling fields one key at a time, so every field holds
     * its Java default (null, 0 or false) until its key arrives.
     */
    public MyRecruiter() {
    }
    // вот такие эксперименты активированы для юзера:
    public HashSet<String> experiments;
    /**
     * Because it is excluded from JSON, the mapper never reads or writes it. It is still written
     * to and read from a Parcel and counted in equals and hashCode.
     */
    @JsonIgnore
    public List<RecruiterBankCard> bankCards;

    public boolean needAcceptance;
    /**
     * The mapper uses the key "is_legal_entity" for this field.
     */
    public boolean legalEntity; // юр лицо или нет


    /**
     * Compares field by field. Double.compare is used for the coordinates, so NaN equals NaN and
     * 0.0 differs from -0.0, which matches the doubleToLongBits hash. Reference fields use
     * null-safe equals, so null equals only null. The collections use their own equals: lists
     * compare in order and the experiments set ignores order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MyRecruiter that = (MyRecruiter) o;

        if (banned != that.banned) return false;
        if (Double.compare(that.latitude, latitude) != 0) return false;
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
        if (legalEntity != that.legalEntity) return false;
        if (recruiterId != null ? !recruiterId.equals(that.recruiterId) : that.recruiterId != null)
            return false;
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
     * Combines exactly the fields that equals compares, using the multiply-by-31 scheme, with null
     * adding 0 and booleans adding 1 or 0. A field added to one method must be added to the other,
     * or equal objects may hash differently. Doubles are folded to 32 bits by XORing the high and
     * low halves of their bit pattern: 1.0 has bits 0x3FF0000000000000, so it contributes
     * 0x3FF00000 (1072693248).
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        result = (recruiterId != null ? recruiterId.hashCode() : 0);
        result = 31 * result + (banned ? 1 : 0);
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (companyName != null ? companyName.hashCode() : 0);
        result = 31 * result + (companyId != null ? companyId.hashCode() : 0);
        result = 31 * result + (companyPath != null ? companyPath.hashCode() : 0);
        temp = Double.doubleToLongBits(latitude);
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
        result = 31 * result + (legalEntity ? 1 : 0);
        return result;
    }

    /**
     * 0 declares that the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed sequence that the Parcel constructor reads back in the same
     * sequence. A Parcel stores no field names, so adding, removing or reordering one write
     * without the matching read shifts every later value. Each boolean is written as one byte, 1
     * or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.recruiterId);
        dest.writeByte(this.banned ? (byte) 1 : (byte) 0);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.phone);
        dest.writeString(this.companyName);
        dest.writeString(this.companyId);
        dest.writeString(this.companyPath);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.address);
        dest.writeByte(this.online ? (byte) 1 : (byte) 0);
        dest.writeString(this.lastOnlineTime);
        dest.writeString(this.recruiterLastOnlineAt);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        dest.writeString(this.email);
        dest.writeByte(this.confirmed ? (byte) 1 : (byte) 0);
        // writeValue records a type tag before the value, so a null Integer survives and readValue
        // returns null.
        dest.writeValue(this.notificationPeriod);
        // writeParcelable stores the object's class name so that readParcelable can find its
        // CREATOR through the class loader passed on the read side.
        dest.writeParcelable(this.avatar, flags);
        dest.writeParcelable(this.background, flags);
        // A typed list stores only its size and each element's own data, which is why the read
        // side needs Profession.CREATOR. A null list is written as size -1 and read back as null.
        dest.writeTypedList(this.professions);
        dest.writeByte(this.needRegistration ? (byte) 1 : (byte) 0);
        dest.writeInt(this.jobsCount);
        dest.writeInt(this.activeJobsCount);
        dest.writeString(this.displayedPhone);
        dest.writeString(this.contactPhone);
        dest.writeByte(this.acceptCalls ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasDisplayedPhone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.trustedRecruiter ? (byte) 1 : (byte) 0);
        dest.writeString(this.planName);
        dest.writeStringList(this.revivableJobIds);
        // A Parcel has no dedicated set writer, so the HashSet goes through Java serialization,
        // and the constructor casts the result back.
        dest.writeSerializable(this.experiments);
        dest.writeList(this.bankCards);
        dest.writeByte(this.needAcceptance ? (byte) 1 : (byte) 0);
        dest.writeByte(this.legalEntity ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel read for read. Each readByte() != 0 turns the stored 1 or 0 back into
     * a boolean.
     */
    protected MyRecruiter(Parcel in) {
        this.recruiterId = in.readString();
        this.banned = in.readByte() != 0;
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.phone = in.readString();
        this.companyName = in.readString();
        this.companyId = in.readString();
        this.companyPath = in.readString();
        this.latitude = in.readDouble();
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
        this.hasDisplayedPhone = in.readByte() != 0;
        this.trustedRecruiter = in.readByte() != 0;
        this.planName = in.readString();
        this.revivableJobIds = in.createStringArrayList();
        this.experiments = (HashSet<String>) in.readSerializable();
        // readList appends into a list that already exists, so an empty one is created first.
        this.bankCards = new ArrayList<>();
        in.readList(this.bankCards, RecruiterBankCard.class.getClassLoader());
        this.needAcceptance = in.readByte() != 0;
        this.legalEntity = in.readByte() != 0;
    }

    /**
     * The Parcelable contract requires this so that Parcel and Bundle can rebuild instances.
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * nulls of the requested size for typed-array reads.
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
