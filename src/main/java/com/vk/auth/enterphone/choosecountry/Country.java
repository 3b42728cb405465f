/*
 * Value type for a country offered in phone sign-in. Equality covers all four fields. The
 * Parcelable form writes and reads them in one order: id, phone code, ISO code, name. DEFAULT is
 * one shared instance, which getDefault returns.
 */
package com.vk.auth.enterphone.choosecountry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country offered for phone sign-in: its id, dialling code (without "+"), ISO code and name.
 */
public final class Country implements Parcelable {

    /** The country preselected for phone entry. */
    public static final Country DEFAULT = new Country(1, "7", "RU", "Россия");

    private final int id;
    private final String phoneCode;
    private final String isoCode;
    private final String name;

    public Country(int id, String phoneCode, String isoCode, String name) {
        this.id = id;
        this.phoneCode = phoneCode;
        this.isoCode = isoCode;
        this.name = name;
    }

    public static Country getDefault() {
        return DEFAULT;
    }

    public int getId() {
        return id;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof also rejects null.
        if (!(other instanceof Country)) {
            return false;
        }
        Country country = (Country) other;
        // This country's strings must be non-null, since equals is called on them directly.
        return id == country.id && phoneCode.equals(country.phoneCode) && isoCode.equals(country.isoCode)
                && name.equals(country.name);
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals with factor 31, so equal countries hash alike; int
        // overflow just wraps. For DEFAULT the first steps give 1*31+55=86, then 86*31+2627=5293.
        return ((id * 31 + phoneCode.hashCode()) * 31 + isoCode.hashCode()) * 31 + name.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in createFromParcel.
        dest.writeInt(id);
        dest.writeString(phoneCode);
        dest.writeString(isoCode);
        dest.writeString(name);
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the three readString calls line up with
            // phone code, ISO code and name as written.
            return new Country(source.readInt(), source.readString(), source.readString(), source.readString());
        }

        @Override
        public Country[] newArray(int size) {
            // An empty array of the requested size.
            return new Country[size];
        }
    };
}
