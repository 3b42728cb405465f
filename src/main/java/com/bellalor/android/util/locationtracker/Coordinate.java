/*
 * An immutable location fix (latitude, longitude, accuracy, time and a baseTime) that can be
 * passed between Android components as a Parcelable. Fields are written to and read from a Parcel
 * in one fixed order, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.bellalor.android.util.locationtracker;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.common.c.h;

public final class Coordinate implements Parcelable {

    /**
     * The Parcelable contract needs this: createFromParcel delegates to the Parcel constructor,
     * and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<Coordinate> CREATOR = new Creator<Coordinate>() {
        @Override
        public Coordinate createFromParcel(Parcel in) {
            return new Coordinate(in);
        }

        @Override
        public Coordinate[] newArray(int size) {
            return new Coordinate[size];
        }
    };

    private final long baseTime;
    private final double latitude;
    private final double longitude;
    private final double accuracy;
    private final long time;


    public Coordinate(long baseTime, double latitude, double longitude, double accuracy, long time) {
        this.baseTime = baseTime;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.time = time;
    }

    public Coordinate(double latitude, double longitude, double accuracy, long time) {
        // Fixes made without a reference time get baseTime 0; LocationTracker builds its
        // coordinates this way.
        this(0, latitude, longitude, accuracy, time);
    }

    /**
     * This must read in exactly the order writeToParcel writes (long, three doubles, long); any
     * mismatch shifts every later field.
     */
    public Coordinate(Parcel in) {
        baseTime = in.readLong();
        latitude = in.readDouble();
        longitude = in.readDouble();
        accuracy = in.readDouble();
        time = in.readLong();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getTime() {
        return time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Coordinate that = (Coordinate) o;


        return h.a(baseTime, that.baseTime)
                && h.a(latitude, that.latitude)
                && h.a(longitude, that.longitude)
                && h.a(accuracy, that.accuracy)
                && h.a(time, that.time);
    }

    @Override
    public int hashCode() {
        // baseTime is left out of the hash although equals compares it, so coordinates that differ
        // only in baseTime share a hash.
        return h.a(latitude, longitude, accuracy, time);
    }

    @Override
    public String toString() {
        return "Coordinate " + latitude + ", " + longitude + ", " + accuracy + ", " + time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(baseTime);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(accuracy);
        dest.writeLong(time);
    }
}
