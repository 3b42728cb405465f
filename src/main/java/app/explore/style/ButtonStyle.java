/*
 * Button style names as they appear in JSON. Gson maps each lowercase string to its constant
 * through the SerializedName annotation, and the same string is also kept in the value field.
 */
package app.explore.style;


import com.google.gson.annotations.SerializedName;

public enum ButtonStyle {
    @SerializedName("outline_with_icon")
    OUTLINE_WITH_ICON("outline_with_icon"),
    @SerializedName("outline_text")
    OUTLINE_TEXT("outline_text"),
    @SerializedName("outline_icon")
    OUTLINE_ICON("outline_icon"),
    @SerializedName("tertiary_with_icon")
    TERTIARY_WITH_ICON("tertiary_with_icon"),
    @SerializedName("tertiary_text")
    TERTIARY_TEXT("tertiary_text"),
    @SerializedName("tertiary_icon")
    TERTIARY_ICON("tertiary_icon");

    private final String value;

    ButtonStyle(String value) {
        this.value = value;
    }
}
