package explore.widgets;

import app.explore.style.ExploreStyleBaseText;

import eb.c_2;

import d20.h_2;

public final class ExploreWidgetsBaseText {

    @c_2("value")
    private String value;
    @c_2("style")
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
        if (!h_2.b(this.value, exploreWidgetsBaseText.value)) {
            return false;
        }
        return h_2.b(this.style, exploreWidgetsBaseText.style);
    }

    /**
     * value must be non-null, and a null style adds 0. For example, value "a" alone hashes to 97 *
     * 31 = 3007.
     */
    @Override
    public final int hashCode() {
        int iHashCode = this.value.hashCode() * 31;
        ExploreStyleBaseText exploreStyleBaseText = this.style;
        return iHashCode + (exploreStyleBaseText == null ? 0 : exploreStyleBaseText.hashCode());
    }

    @Override
    public final String toString() {
        return "ExploreWidgetsBaseText(value=" + this.value + ", style=" + this.style + ")";
    }
}
