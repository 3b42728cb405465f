/*
 * Travel modes. Gson reads and writes each constant as the lower-case string in its
 * SerializedName, for example TAXI as taxi.
 */
package app.route;

import com.google.gson.annotations.SerializedName;

public enum TravelMode {
    @SerializedName("auto")
    AUTO,

    @SerializedName("truck")
    TRUCK,

    @SerializedName("pedestrian")
    PEDESTRIAN,

    @SerializedName("bicycle")
    BICYCLE,

    @SerializedName("taxi")
    TAXI,
}
