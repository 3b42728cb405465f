/*
 * Models an icon as read from JSON: a list of untyped items and an optional style. Equality and
 * hashing cover both fields.
 */
package explore.widgets;

import app.explore.style.ExploreStyleBaseIcon;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ExploreWidgetsBaseIcon {

    /**
     * Elements are untyped; equality follows List.equals, so element order and count both matter.
     */
    @SerializedName("items")
    private List<Object> items;
    @SerializedName("style")
    private ExploreStyleBaseIcon style;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExploreWidgetsBaseIcon)) {
            return false;
        }
        ExploreWidgetsBaseIcon exploreWidgetsBaseIcon = (ExploreWidgetsBaseIcon) other;
        if (!Intrinsics.areEqual(this.items, exploreWidgetsBaseIcon.items)) {
            return false;
        }
        return Intrinsics.areEqual(this.style, exploreWidgetsBaseIcon.style);
    }

    @Override
    public final int hashCode() {
        // items is dereferenced without a null check, so hashCode needs the list set; an empty
        // list still hashes, as 1.
        int iHashCode = this.items.hashCode() * 31;
        ExploreStyleBaseIcon exploreStyleBaseIcon = this.style;
        // A null style adds 0, so an icon with items hash h and no style hashes to h * 31.
        return iHashCode + (exploreStyleBaseIcon == null ? 0 : exploreStyleBaseIcon.hashCode());
    }

    @Override
    public final String toString() {
        List<Object> list = this.items;
        ExploreStyleBaseIcon exploreStyleBaseIcon = this.style;
        StringBuilder sb = new StringBuilder();
        sb.append("ExploreWidgetsBaseIcon(items=");
        sb.append(list);
        sb.append(", style=");
        sb.append(exploreStyleBaseIcon);
        sb.append(")");
        return sb.toString();
    }
}
