/*
 * Models an image slot as read from JSON: a container type, an optional object id, an optional
 * action to trigger, a list of untyped image items and an optional style. equals and hashCode
 * cover all five fields in declaration order. Any non-null action brings its whole fallback chain
 * into those comparisons and into toString.
 */
package explore.widgets;

import app.explore.style.ExploreStylesBaseImage;

import com.google.gson.annotations.SerializedName;
import com.vk.superapp.api.generated.exploreWidgets.dto.ExploreWidgetsImageContainerType;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ExploreWidgetsBaseImageContainer {

    @SerializedName("type")
    private ExploreWidgetsImageContainerType type;
    /**
     * Boxed Integer, so an absent key stays null and is kept apart from 0 by equals and hashCode.
     */
    @SerializedName("object_id")
    private Integer objectId;
    /**
     * The action's fallback chain, when present, is compared and hashed recursively along with the
     * container.
     */
    @SerializedName("action")
    private ExploreWidgetsBaseAction action;
    @SerializedName("items")
    private List<Object> items;
    @SerializedName("style")
    private ExploreStylesBaseImage style;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExploreWidgetsBaseImageContainer)) {
            return false;
        }
        ExploreWidgetsBaseImageContainer exploreWidgetsBaseImageContainer = (ExploreWidgetsBaseImageContainer) other;
        // type is compared by reference identity rather than through equals().
        if (this.type != exploreWidgetsBaseImageContainer.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.objectId, exploreWidgetsBaseImageContainer.objectId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, exploreWidgetsBaseImageContainer.action)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, exploreWidgetsBaseImageContainer.items)) {
            return false;
        }
        return Intrinsics.areEqual(this.style, exploreWidgetsBaseImageContainer.style);
    }

    @Override
    public final int hashCode() {
        // type is dereferenced without a null check, so hashCode requires it; every later field
        // maps null to 0.
        int iHashCode = this.type.hashCode() * 31;
        Integer num = this.objectId;
        int iHashCode2 = (iHashCode + (num == null ? 0 : num.hashCode())) * 31;
        ExploreWidgetsBaseAction exploreWidgetsBaseAction = this.action;
        int iHashCode3 = (iHashCode2 + (exploreWidgetsBaseAction == null ? 0 : exploreWidgetsBaseAction.hashCode())) * 31;
        List<Object> list = this.items;
        // A null list and an empty list hash differently here (0 versus 1), matching equals, which
        // also treats them as unequal.
        int iHashCode4 = (iHashCode3 + (list == null ? 0 : list.hashCode())) * 31;
        ExploreStylesBaseImage exploreStylesBaseImage = this.style;
        // Closes the polynomial by adding style without a final multiply by 31.
        return iHashCode4 + (exploreStylesBaseImage != null ? exploreStylesBaseImage.hashCode() : 0);
    }

    @Override
    public final String toString() {
        ExploreWidgetsImageContainerType exploreWidgetsImageContainerType = this.type;
        Integer num = this.objectId;
        ExploreWidgetsBaseAction exploreWidgetsBaseAction = this.action;
        List<Object> list = this.items;
        ExploreStylesBaseImage exploreStylesBaseImage = this.style;
        StringBuilder sb = new StringBuilder();
        sb.append("ExploreWidgetsBaseImageContainer(type=");
        sb.append(exploreWidgetsImageContainerType);
        sb.append(", objectId=");
        sb.append(num);
        sb.append(", action=");
        sb.append(exploreWidgetsBaseAction);
        sb.append(", items=");
        sb.append(list);
        sb.append(", style=");
        sb.append(exploreStylesBaseImage);
        sb.append(")");
        return sb.toString();
    }
}
