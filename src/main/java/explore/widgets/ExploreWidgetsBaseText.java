/*
 * Models a piece of text as read from JSON, a string value with an optional style. It is compared
 * and hashed by both fields.
 */
package explore.widgets;

import app.explore.style.ExploreStyleBaseText;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ExploreWidgetsBaseText {

    @SerializedName("value")
    private String value;
    @SerializedName("style")
    private ExploreStyleBaseText style;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExploreWidgetsBaseText)) {
            return false;
        }
        ExploreWidgetsBaseText exploreWidgetsBaseText = (ExploreWidgetsBaseText) other;
        if (!Intrinsics.areEqual(this.value, exploreWidgetsBaseText.value)) {
            return false;
        }
        return Intrinsics.areEqual(this.style, exploreWidgetsBaseText.style);
    }

    @Override
    public final int hashCode() {
        // value is dereferenced without a null check, so hashCode needs it set; a null style adds
        // 0, giving value.hashCode() * 31.
        int iHashCode = this.value.hashCode() * 31;
        ExploreStyleBaseText exploreStyleBaseText = this.style;
        return iHashCode + (exploreStyleBaseText == null ? 0 : exploreStyleBaseText.hashCode());
    }

    @Override
    public final String toString() {
        // Prints value and style through string concatenation, where a null field appears as the
        // word null.
        return "ExploreWidgetsBaseText(value=" + this.value + ", style=" + this.style + ")";
    }
}
