/*
 * Image shapes named in JSON. Gson turns each lowercase string, such as "poster" or "tv", into the
 * matching constant, and the string is kept in value.
 */
package app.explore.style;


import com.google.gson.annotations.SerializedName;

public enum ImageShape {
    @SerializedName("app")
    APP("app"),
    @SerializedName("square")
    SQUARE("square"),
    @SerializedName("circle")
    CIRCLE("circle"),
    @SerializedName("poster")
    POSTER("poster"),
    @SerializedName("tv")
    TV("tv");

    private final String value;

    ImageShape(String value) {
        this.value = value;
    }
}
