/*
 * Vertical alignment options that Gson reads from the JSON strings top, center and bottom.
 */
package app.explore.style;


import com.google.gson.annotations.SerializedName;

public enum VerticalAlign {
    @SerializedName("top")
    TOP("top"),
    @SerializedName("center")
    CENTER("center"),
    @SerializedName("bottom")
    BOTTOM("bottom");

    private final String value;

    VerticalAlign(String value) {
        this.value = value;
    }
}
