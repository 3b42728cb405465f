/*
 * Holds one immutable geographic point (latitude, longitude, altitude, timestamp) plus a record
 * id, and lets it cross Android component boundaries as a Parcelable. CREATOR rebuilds instances
 * through the Parcel constructor, which reads the fields in the order writeToParcel writes them:
 * id, latitude, longitude, altitude, timestamp. Equality and hashing use all five fields, so two
 * points with the same place and time but different record ids are not equal.
 */
package com.bellalor.android.util.locationtracker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Координата
 */

public final class Coord implements Parcelable {
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Coord> CREATOR = new Parcelable.Creator<Coord>() {
        public Coord createFromParcel(Parcel in) {
            return new Coord(in);
        }

        public Coord[] newArray(int size) {
            return new Coord[size];
        }
    };
    private final double longitude;
    private final double latitude;
    private final double altitude;
    private final long timestamp;

    /**
     * Set to 0 by the four-argument constructor; it takes part in equals, hashCode and the parcel,
     * but not in toString.
     */
    private final long recordId;

    /**
     * Arguments are latitude first, then longitude, which is the reverse of the field declaration
     * order, so check the order at each call.
     */
    public Coord(double latitude, double longitude, double altitude, long timestamp) {
        this(0, latitude, longitude, altitude, timestamp);
    }

    public Coord(long _id, double latitude, double longitude, double altitude, long timestamp) {
        this.recordId = _id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.timestamp = timestamp;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals( Object o ) {
        if( this == o ) {
            return true;
        }

        if( o == null || getClass() != o.getClass() ) {
            return false;
        }

        Coord coord = ( Coord ) o;

        if( recordId != coord.recordId ) {
            return false;
        }
        // Double.compare rather than == makes NaN equal to NaN and 0.0 differ from -0.0, which
        // keeps equals consistent with the doubleToLongBits values that hashCode uses.
        if( Double.compare( coord.latitude, latitude ) != 0 ) {
            return false;
        }
        if( Double.compare( coord.longitude, longitude ) != 0 ) {
            return false;
        }
        if( Double.compare( coord.altitude, altitude ) != 0 ) {
            return false;
        }
        return timestamp == coord.timestamp;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Folds each 64-bit value into 32 bits by xoring its high and low halves; for example,
        // recordId 1 gives 1, and recordId 2^32 also gives 1.
        result = ( int ) ( recordId ^ ( recordId >>> 32 ) );
        temp = Double.doubleToLongBits( latitude );
        result = 31 * result + ( int ) ( temp ^ ( temp >>> 32 ) );
        temp = Double.doubleToLongBits( longitude );
        result = 31 * result + ( int ) ( temp ^ ( temp >>> 32 ) );
        temp = Double.doubleToLongBits( altitude );
        result = 31 * result + ( int ) ( temp ^ ( temp >>> 32 ) );
        result = 31 * result + ( int ) ( timestamp ^ ( timestamp >>> 32 ) );
        return result;
    }

    @Override
    public String toString() {
        return "Coordinate " + latitude + ", " + longitude + ", " + altitude + ", " + timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeLong( recordId );
        dest.writeDouble( latitude );
        dest.writeDouble( longitude );
        dest.writeDouble( altitude );
        dest.writeLong( timestamp );
    }

    /**
     * Reads must mirror writeToParcel's order exactly; swapping two double reads would not fail
     * but would silently exchange the values.
     */
    public Coord( Parcel source ) {
        recordId = source.readLong();
        latitude = source.readDouble();
        longitude = source.readDouble();
        altitude = source.readDouble();
        timestamp = source.readLong();
    }
}
