/*
 * Wraps a long account id so it can be compared, hashed and sent through a Parcel. Equality and
 * hash depend on the value alone, and the Parcel form is that single long, so an id read back from
 * a Parcel equals the one written.
 */
package com.vk.dto.common.id;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An account id. Two ids are equal when their values are equal; 0 is the default, not-set id.
 */
public final class UserId implements Parcelable {

    /**
     * A shared instance for 0; any new UserId(0L) equals it, so compare with equals, not ==.
     */
    public static final UserId DEFAULT = new UserId(0L);

    private final long value;

    public UserId(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UserId && ((UserId) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(value);
    }

    public static final Creator<UserId> CREATOR = new Creator<UserId>() {
        @Override
        public UserId createFromParcel(Parcel source) {
            return new UserId(source.readLong());
        }

        @Override
        public UserId[] newArray(int size) {
            return new UserId[size];
        }
    };
}
