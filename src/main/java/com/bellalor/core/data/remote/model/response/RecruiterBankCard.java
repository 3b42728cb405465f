/*
 * Holds a saved bank card's bind id and description. It is filled from JSON through its mapper and
 * passed between Android components as a Parcelable. Equality and hashing use both fields, so they
 * agree with each other.
 */
package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class RecruiterBankCard implements Parcelable {
    public String bindId;
    public String description;

    /**
     * The public no-argument constructor is what the JSON mapper calls to create an instance.
     */
    public RecruiterBankCard() {
    }

    public String getDescription() {
        return description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RecruiterBankCard that = (RecruiterBankCard) o;

        if (bindId != null ? !bindId.equals(that.bindId) : that.bindId != null) return false;
        return description != null ? description.equals(that.description) : that.description == null;

    }

    @Override
    public int hashCode() {
        int result = bindId != null ? bindId.hashCode() : 0;
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: bindId first, then
        // description. writeString accepts null and readString gives it back.
        dest.writeString(this.bindId);
        dest.writeString(this.description);
    }

    protected RecruiterBankCard(Parcel in) {
        this.bindId = in.readString();
        this.description = in.readString();
    }

    /**
     * Rebuilds cards through the protected Parcel constructor. newArray only allocates an array of
     * nulls.
     */
    public static final Creator<RecruiterBankCard> CREATOR = new Creator<RecruiterBankCard>() {
        @Override
        public RecruiterBankCard createFromParcel(Parcel source) {
            return new RecruiterBankCard(source);
        }

        @Override
        public RecruiterBankCard[] newArray(int size) {
            return new RecruiterBankCard[size];
        }
    };
}
