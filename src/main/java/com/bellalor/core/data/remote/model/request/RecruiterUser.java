/*
 * Holds a recruiter's profile: names, company, address, coordinates, description, phone settings
 * and email. It is mapped to JSON from its non-private fields and can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the same eleven
 * members in the same order.
 */
package com.bellalor.core.data.remote.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class RecruiterUser implements Parcelable {
    public String firstName;
    public String lastName;
    public String companyName;
    public String address;
    public Double lat;
    /**
     * The name given here overrides the snake_case policy, so this member maps to the key "long".
     */
    @JsonField(name = "long")
    public Double lng;
    public String description;
    public String displayedPhone;
    public Boolean acceptCalls;
    public Boolean hasDisplayedPhone;
    public String email;

    /**
     * The JSON mapper's parse builds instances with this no-argument constructor.
     */
    public RecruiterUser() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.companyName);
        dest.writeString(this.address);
        // writeValue records the value's type along with it, so a null Double or Boolean comes
        // back as null; writeDouble could not carry null.
        dest.writeValue(this.lat);
        dest.writeValue(this.lng);
        dest.writeString(this.description);
        dest.writeString(this.displayedPhone);
        dest.writeValue(this.acceptCalls);
        dest.writeValue(this.hasDisplayedPhone);
        dest.writeString(this.email);
    }

    /**
     * Fields must be read in exactly the order writeToParcel wrote them; swapping two reads shifts
     * every later value onto the wrong member.
     */
    protected RecruiterUser(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.companyName = in.readString();
        this.address = in.readString();
        this.lat = (Double) in.readValue(Double.class.getClassLoader());
        this.lng = (Double) in.readValue(Double.class.getClassLoader());
        this.description = in.readString();
        this.displayedPhone = in.readString();
        this.acceptCalls = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasDisplayedPhone = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.email = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final Parcelable.Creator<RecruiterUser> CREATOR = new Parcelable.Creator<RecruiterUser>() {
        @Override
        public RecruiterUser createFromParcel(Parcel source) {
            return new RecruiterUser(source);
        }

        @Override
        public RecruiterUser[] newArray(int size) {
            return new RecruiterUser[size];
        }
    };
}
