/*
 * Font weights read from JSON, which Gson maps from the lowercase names light, regular and medium.
 */
package app.explore.style;


import com.google.gson.annotations.SerializedName;

public enum FontWeight {
    @SerializedName("light")
    LIGHT("light"),
    @SerializedName("regular")
    REGULAR("regular"),
    @SerializedName("medium")
    MEDIUM("medium");

    private final String value;

    FontWeight(String value) {
        this.value = value;
    }
}
