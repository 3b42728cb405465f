/*
 * Gson-bound image style pairing a shape with a vertical alignment, read from the JSON keys "type"
 * and "vertical_align". Either field stays null when its key is absent.
 */
package app.explore.style;


import com.google.gson.annotations.SerializedName;

public final class ExploreStylesBaseImage {

    @SerializedName("type")
    private ImageShape type;

    @SerializedName("vertical_align")
    private VerticalAlign verticalAlign;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExploreStylesBaseImage)) {
            return false;
        }
        ExploreStylesBaseImage otherImage = (ExploreStylesBaseImage) other;
        // Enums compare by identity, and null matches only null.
        return this.type == otherImage.type && this.verticalAlign == otherImage.verticalAlign;
    }

    public int hashCode() {
        // Null fields contribute 0. For example, a null type with verticalAlign set gives just the
        // alignment's hash.
        int hash = (this.type == null ? 0 : this.type.hashCode()) * 31;
        VerticalAlign verticalAlign = this.verticalAlign;
        return hash + (verticalAlign == null ? 0 : verticalAlign.hashCode());
    }

    public String toString() {
        return "ExploreStylesStyleBaseImage(type=" + this.type + ", verticalAlign=" + this.verticalAlign + ")";
    }
}
