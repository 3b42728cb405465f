/*
 * Distance units that Gson writes and reads as "kilometers" and "miles".
 */
package app.directions;

import com.google.gson.annotations.SerializedName;

public enum DistanceUnit {
    @SerializedName("kilometers")
    KILOMETERS,
    @SerializedName("miles")
    MILES;
}
