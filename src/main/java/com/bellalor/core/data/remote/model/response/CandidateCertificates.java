/*
 * Carries a single employment-center flag that is read from JSON and passed between Android
 * components as a Parcelable, with equality and hashing based only on that flag.
 */
package com.bellalor.core.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CandidateCertificates implements Parcelable {
    public boolean employmentCenter;

    public CandidateCertificates() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return employmentCenter == ((CandidateCertificates) o).employmentCenter;
    }

    @Override
    public int hashCode() {
        // Equal objects share the flag, so returning 1 for true and 0 for false keeps hashCode
        // consistent with equals.
        return employmentCenter ? 1 : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag travels as a single byte, 1 or 0, which the constructor below turns back into
        // true for any non-zero byte.
        dest.writeByte(this.employmentCenter ? (byte) 1 : (byte) 0);
    }

    protected CandidateCertificates(Parcel in) {
        this.employmentCenter = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<CandidateCertificates> CREATOR = new Parcelable.Creator<CandidateCertificates>() {
        @Override
        public CandidateCertificates createFromParcel(Parcel source) {
            return new CandidateCertificates(source);
        }

        @Override
        public CandidateCertificates[] newArray(int size) {
            return new CandidateCertificates[size];
        }
    };
}
