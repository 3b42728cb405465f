/*
 * Holds an icon's optional color and vertical alignment, which Gson reads from the color and
 * vertical_align keys, with equality and hashing over both nullable fields.
 */
package app.explore.style

import com.google.gson.annotations.SerializedName

class ExploreStyleBaseIcon(
    @SerializedName("color")
    val color: Color? = null,
    @SerializedName("vertical_align")
    val verticalAlign: VerticalAlign? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExploreStyleBaseIcon) return false
        if (color != other.color) return false
        if (verticalAlign != other.verticalAlign) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so an icon with both fields null hashes to 0.
        var result = color?.hashCode() ?: 0
        result = 31 * result + (verticalAlign?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ExploreStylesStyleBaseIcon(color=$color, verticalAlign=$verticalAlign)"
    }

}
