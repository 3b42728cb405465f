/*
 * Holds the request body for a directions call: an API key and an array of locations. Gson takes
 * their JSON names from the SerializedName annotations. Equality, hashing and text output are
 * written by hand over these two fields.
 */
package app.directions;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import com.google.gson.annotations.SerializedName;

public final class DirectionsParams {
    /**
     * Gson maps this to "api_key"; a null key adds 0 to the hash below.
     */
    @SerializedName("api_key")
    private String apiKey;
    @SerializedName("locations")
    private Location2[] locations;
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DirectionsParams)) {
            return false;
        }
        DirectionsParams other = (DirectionsParams) o;
        if (!Intrinsics.areEqual(this.apiKey, other.apiKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locations, other.locations)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        String str = this.apiKey;
        // The hash is the key's hash times 31 plus the array's content hash; for a null key and a
        // null array that is 0*31 + 0 = 0.
        return ((str == null ? 0 : str.hashCode()) * 31) + Arrays.hashCode(this.locations);
    }
    
    @Override
    public String toString() {
        String str = this.apiKey;
        String arrays = Arrays.toString(this.locations);
        // Arrays.toString prints each element through Location2.toString, or "null" for a null
        // array.
        return "DirectionsParams(apiKey=" + str + ", locations=" + arrays + ")";
    }
}
