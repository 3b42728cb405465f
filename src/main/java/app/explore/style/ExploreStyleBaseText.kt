/*
 * Holds a text style's optional color and weight, which Gson reads from the color and weight keys,
 * with equality and hashing over both nullable fields.
 */
package app.explore.style

import com.google.gson.annotations.SerializedName

class ExploreStyleBaseText(
    @SerializedName("color")
    val color: Color? = null,
    @SerializedName("weight")
    val weight: FontWeight? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExploreStyleBaseText) return false
        if (color != other.color) return false
        if (weight != other.weight) return false
        return true
    }

    override fun hashCode(): Int {
        // A null color counts as 0, so an instance with only weight set hashes to that weight's
        // own hash.
        var result = color?.hashCode() ?: 0
        result = 31 * result + (weight?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ExploreStylesStyleBaseText(color=$color, weight=$weight)"
    }

}
