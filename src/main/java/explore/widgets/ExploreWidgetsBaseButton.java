/*
 * Models a button as read from JSON: the action it triggers, plus an optional title, icon and
 * style. The title, icon and action are the other widget types in this package, so equals,
 * hashCode and toString delegate to theirs. Those include the whole nested action and its fallback
 * chain.
 */
package explore.widgets;

import app.explore.style.ExploreStylesBaseButton;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ExploreWidgetsBaseButton {

    /**
     * The action carries its own fallback chain, so equality of two buttons includes every nested
     * fallback.
     */
    @SerializedName("action")
    private ExploreWidgetsBaseAction action;
    @SerializedName("title")
    private ExploreWidgetsBaseText title;
    @SerializedName("icon")
    private ExploreWidgetsBaseIcon icon;
    @SerializedName("style")
    private ExploreStylesBaseButton style;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExploreWidgetsBaseButton)) {
            return false;
        }
        ExploreWidgetsBaseButton exploreWidgetsBaseButton = (ExploreWidgetsBaseButton) other;
        // Fields are checked in declaration order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.action, exploreWidgetsBaseButton.action)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, exploreWidgetsBaseButton.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, exploreWidgetsBaseButton.icon)) {
            return false;
        }
        return Intrinsics.areEqual(this.style, exploreWidgetsBaseButton.style);
    }

    @Override
    public final int hashCode() {
        // action is dereferenced directly, so hashCode needs it non-null, while title, icon and
        // style may be null and then add 0.
        int iHashCode = this.action.hashCode() * 31;
        ExploreWidgetsBaseText exploreWidgetsBaseText = this.title;
        int iHashCode2 = (iHashCode + (exploreWidgetsBaseText == null ? 0 : exploreWidgetsBaseText.hashCode())) * 31;
        ExploreWidgetsBaseIcon exploreWidgetsBaseIcon = this.icon;
        int iHashCode3 = (iHashCode2 + (exploreWidgetsBaseIcon == null ? 0 : exploreWidgetsBaseIcon.hashCode())) * 31;
        ExploreStylesBaseButton exploreStylesBaseButton = this.style;
        // For example, action hash 2 with title, icon and style all null gives ((2 * 31 + 0) * 31
        // + 0) * 31 + 0 = 59582.
        return iHashCode3 + (exploreStylesBaseButton != null ? exploreStylesBaseButton.hashCode() : 0);
    }

    @Override
    public final String toString() {
        ExploreWidgetsBaseAction exploreWidgetsBaseAction = this.action;
        ExploreWidgetsBaseText exploreWidgetsBaseText = this.title;
        ExploreWidgetsBaseIcon exploreWidgetsBaseIcon = this.icon;
        ExploreStylesBaseButton exploreStylesBaseButton = this.style;
        StringBuilder sb = new StringBuilder();
        sb.append("ExploreWidgetsBaseButton(action=");
        sb.append(exploreWidgetsBaseAction);
        sb.append(", title=");
        sb.append(exploreWidgetsBaseText);
        sb.append(", icon=");
        sb.append(exploreWidgetsBaseIcon);
        sb.append(", style=");
        sb.append(exploreStylesBaseButton);
        sb.append(")");
        return sb.toString();
    }
}
