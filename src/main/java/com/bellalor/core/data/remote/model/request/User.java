/*
 * Holds the profile fields a client sends. It is serialised to JSON through the LoganSquare
 * annotations and passed between Android components as a Parcelable. All eighteen fields are
 * public reference types that may be null. The JSON side writes only the non-null ones, while the
 * Parcel side writes all of them in a fixed order that the Parcel constructor must read back
 * identically.
 */
package com.bellalor.core.data.remote.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * The user part of a profile update (UserRequest), filled in by the registration steps and the
 * settings screen. Keys are snake_case; boxed fields left null are not sent.
 */
@JsonObject(
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES,
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS
)
public class User implements Parcelable {
    public String firstName;
    public String lastName;
    public String email;
    public String birthday;
    public String nationalityId;
    /**
     * Boxed, so an unset coordinate can stay null and be left out of the JSON.
     */
    public Double latitude;
    public Double longitude;
    public String address;
    public String description;
    public String education;
    public String languages;
    public Boolean medicalRecord;
    /**
     * Sent under the key the profile is read back with (MyCandidate.vaccinated).
     */
    @JsonField(name = "vaccinated")
    public Boolean extraOption;
    /**
     * Parcelled with writeStringList and read back with createStringArrayList, so it returns as an
     * ArrayList, and a null list stays null.
     */
    public List<String> drivingLicenseCategories;
    public Integer disabilityGroup;
    /**
     * Unlike drivingLicenseCategories, this list goes through writeValue and readValue, which tag
     * the list and each element with its type.
     */
    public List<Integer> professionIds;
    // candidate status, e.g. "candidate_active"
    public String status;
    public Boolean emailRequired;

    public User() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor read for read. writeValue keeps a null
     * boxed value as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        dest.writeString(this.birthday);
        dest.writeString(this.nationalityId);
        dest.writeValue(this.latitude);
        dest.writeValue(this.longitude);
        dest.writeString(this.address);
        dest.writeString(this.description);
        dest.writeString(this.education);
        dest.writeString(this.languages);
        dest.writeValue(this.medicalRecord);
        dest.writeValue(this.extraOption);
        dest.writeStringList(this.drivingLicenseCategories);
        dest.writeValue(this.disabilityGroup);
        dest.writeValue(this.professionIds);
        dest.writeString(this.status);
        dest.writeValue(this.emailRequired);
    }

    /**
     * Mirrors writeToParcel read for read. Strings come from readString and boxed values from
     * readValue with a cast. Reading in any other order would hand every later field the wrong
     * value, or fail on a cast.
     */
    protected User(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.birthday = in.readString();
        this.nationalityId = in.readString();
        // readValue returns null when null was written, so an unset coordinate stays null after
        // the round trip.
        this.latitude = (Double) in.readValue(Double.class.getClassLoader());
        this.longitude = (Double) in.readValue(Double.class.getClassLoader());
        this.address = in.readString();
        this.description = in.readString();
        this.education = in.readString();
        this.languages = in.readString();
        this.medicalRecord = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.extraOption = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.drivingLicenseCategories = in.createStringArrayList();
        this.disabilityGroup = (Integer) in.readValue(Integer.class.getClassLoader());
        //noinspection unchecked
        this.professionIds = (List<Integer>) in.readValue(Integer.class.getClassLoader());
        this.status = in.readString();
        this.emailRequired = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android uses this static field to rebuild a User from a Parcel, for example when it is read
     * back from an intent or bundle.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
