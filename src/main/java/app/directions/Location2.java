/*
 * Represents one point for a directions request. Latitude and longitude are primitive floats, and
 * the stop type, heading and original index may be null. Gson maps the fields to the short JSON
 * names in the annotations, and the nested LocationType enum fixes the strings allowed for "type".
 * equals, hashCode and toString walk the same five fields in the same order, so a new field must
 * be added to all three to keep them consistent.
 */
package app.directions;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Location2 {
    @SerializedName("lat")
    private float latitude;
    @SerializedName("lon")
    private float longitude;
    @SerializedName("type")
    private LocationType type;
    @SerializedName("heading")
    private Float heading;
    @SerializedName("original_index")
    private Integer originalIndex;
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Location2)) {
            return false;
        }
        Location2 location = (Location2) o;
        // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0f as different from -0.0f,
        // which matches the floatToIntBits hashing below.
        if (Float.compare(this.latitude, location.latitude) != 0) {
            return false;
        }
        if (Float.compare(this.longitude, location.longitude) != 0) {
            return false;
        }
        // Enum constants are singletons, so a reference comparison is enough and also handles null
        // on either side.
        if (this.type != location.type) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and one null as unequal; otherwise it
        // calls equals.
        if (!Intrinsics.areEqual(this.heading, location.heading)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.originalIndex, location.originalIndex)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // floatToIntBits uses the raw bits, so floats that Float.compare calls equal always give
        // equal hash parts.
        int latD = Float.floatToIntBits(this.latitude);
        int lonD = Float.floatToIntBits(this.longitude);
        LocationType localType = this.type;
        int typeCode = 0;
        int headingCode = 0;
        int indexCode = 0;
        if (localType != null) {
            typeCode = localType.hashCode();
        }
        Float localHeading = this.heading;
        if (localHeading != null) {
            headingCode = localHeading.hashCode();
        }
        Integer localIndex = this.originalIndex;
        if (localIndex != null) {
            indexCode = localIndex.hashCode();
        }
        // This is a 31-multiplier chain. With type, heading and index all null the result is
        // (latD*31 + lonD) * 29791, since three more multiplications by 31 give 31*31*31.
        return (((((((latD * 31) + lonD) * 31) + typeCode) * 31) + headingCode) * 31) + indexCode;
    }
    
    @Override
    public String toString() {
        Location2 localLocation = this;
        float latitude = localLocation.latitude;
        float longitude = localLocation.longitude;
        LocationType locationType = localLocation.type;
        Float heading = localLocation.heading;
        Integer originalIndex = localLocation.originalIndex;
        // The output starts with "Location(", not the class name, so a search of logs must use
        // that text.
        return "Location(latitude=" + latitude + ", longitude=" + longitude + ", type=" + locationType + ", heading=" + heading + ", originalIndex=" + originalIndex + ")";
    }
    
    /**
     * Gson writes and accepts the serialized names, not the constant names; for example,
     * BREAK_THROUGH appears in JSON as "break_through".
     */
    public static enum LocationType {
        @SerializedName("break")
        BREAK,
        @SerializedName("through")
        THROUGH,
        @SerializedName("via")
        VIA,
        @SerializedName("break_through")
        BREAK_THROUGH;
    }
}
