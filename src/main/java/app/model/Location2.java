/*
 * Immutable value of optional latitude, longitude and address, compared and hashed over all three
 * fields; toString labels it "Location" rather than using the class name.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class Location2 {
    private final Double latitude;
    private final Double longitude;
    private final String address;

    public Location2(Double latitude, Double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public final String getAddress() {
        return this.address;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof Location2)) {
            return false;
        } else {
            Location2 other = (Location2)obj;
            // Non-null coordinates are compared with Double.equals, so 0.0 and -0.0 differ while
            // NaN equals NaN.
            if (!Intrinsics.areEqual(this.latitude, other.latitude)) {
                return false;
            } else if (!Intrinsics.areEqual(this.longitude, other.longitude)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.address, other.address);
            }
        }
    }

    @Override
    public int hashCode() {
        Double coordinate = this.latitude;
        int addressHash = 0;
        // Combines the fields as ((latitude·31) + longitude)·31 + address, with null counting as
        // 0, so instances that are equal always hash alike; all three null gives 0.
        int result = (coordinate == null ? 0 : coordinate.hashCode()) * 31;
        coordinate = this.longitude;
        result = (result + (coordinate == null ? 0 : coordinate.hashCode())) * 31;
        String address = this.address;
        if (address != null) {
            addressHash = address.hashCode();
        }

        return result + addressHash;
    }

    @Override
    public String toString() {
        Double latitude = this.latitude;
        Double longitude = this.longitude;
        String address = this.address;
        return "Location(latitude=" + latitude + ", longitude=" + longitude + ", address=" + address + ")";
    }
}
