/*
 * Holds a phone as three strings that LoganSquare fills from JSON and that can be passed through
 * an Android Parcel.
 */
package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A recruiter's contact phone. Keys are snake_case; country_code keeps its JSON spelling.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Phone implements Parcelable {

    public String id;
    public String number;
    public String country_code;

    /**
     * The mapper creates instances through this no-argument constructor before filling their
     * fields.
     */
    public Phone() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor: id, number, country_code.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.number);
        dest.writeString(this.country_code);
    }

    /**
     * Reads the strings in the order writeToParcel writes them. Swapping two reads would silently
     * exchange values, for example putting the number into id.
     */
    protected Phone(Parcel in) {
        this.id = in.readString();
        this.number = in.readString();
        this.country_code = in.readString();
    }

    /**
     * Android finds this factory through the static field name CREATOR when unparcelling.
     */
    public static final Creator<Phone> CREATOR = new Creator<Phone>() {
        @Override
        public Phone createFromParcel(Parcel source) {
            return new Phone(source);
        }

        @Override
        public Phone[] newArray(int size) {
            return new Phone[size];
        }
    };
}
