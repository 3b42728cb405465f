/*
 * An immutable sample holding an item id, longitude, latitude, altitude and a timestamp, which can
 * be passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must read and write the five fields in the same order: itemId, longitude, latitude, altitude,
 * timestamp. equals and hashCode use all five fields and compare doubles by their bits, so NaN
 * equals NaN and 0.0 differs from -0.0.
 */
package com.bellalor.core.util.locationtracker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coordinate with timestamp.
 */
public final class Coord implements Parcelable {
    private final long itemId;
    private final double longitude;
    private final double latitude;
    private final double altitude;
    private final long timestamp;

    public Coord(final long itemId, final double longitude, final double latitude, final double altitude, final long timestamp) {
        this.itemId = itemId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.altitude = altitude;
        this.timestamp = timestamp;
    }

    /**
     * Coordinates created without an id get itemId 0.
     */
    public Coord(final double longitude, final double latitude, final double altitude, final long timestamp) {
        this(0L, longitude, latitude, altitude, timestamp);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * ms since 1 Jan 1970 UTC
     */
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final Coord coord = (Coord) o;
        return itemId == coord.itemId &&
                Double.compare(coord.longitude, longitude) == 0 &&
                Double.compare(coord.latitude, latitude) == 0 &&
                Double.compare(coord.altitude, altitude) == 0 &&
                timestamp == coord.timestamp;
    }

    @Override
    public int hashCode() {
        long temp;
        int result;
        // Each long is reduced to an int by XORing its upper and lower 32 bits; doubles first go
        // through doubleToLongBits so that hashCode matches the Double.compare test in equals.
        result = (int) (itemId ^ (itemId >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(latitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(altitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Lists longitude before latitude and leaves out itemId, so two Coords that differ only in
        // id print the same.
        return "Coordinate " + getLongitude() + ", " + getLatitude() + ", " + altitude + ", " + getTimestamp();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int i) {
        // The order written here is the order the Parcel constructor reads back; changing one
        // without the other mixes up fields.
        parcel.writeLong(itemId);
        parcel.writeDouble(longitude);
        parcel.writeDouble(latitude);
        parcel.writeDouble(altitude);
        parcel.writeLong(timestamp);
    }

    /**
     * Android finds this field by reflection to rebuild Coords from a Parcel; newArray gives typed
     * arrays for lists of Coords.
     */
    public static final Parcelable.Creator<Coord> CREATOR = new Parcelable.Creator<Coord>() {
        public Coord createFromParcel(final Parcel parcel) {
            return new Coord(parcel);
        }

        public Coord[] newArray(final int size) {
            return new Coord[size];
        }
    };

    public Coord(final Parcel parcel) {
        itemId = parcel.readLong();
        longitude = parcel.readDouble();
        latitude = parcel.readDouble();
        altitude = parcel.readDouble();
        timestamp = parcel.readLong();
    }


}
