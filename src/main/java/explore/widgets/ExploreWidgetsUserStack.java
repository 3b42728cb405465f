/*
 * Models a stack of user images as read from JSON: a description, a list of image containers and
 * an optional count. The count is a separate field and is not derived from the list. equals and
 * hashCode compare the list element by element, through each container's own equals and hashCode.
 */
package explore.widgets;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ExploreWidgetsUserStack {

    @SerializedName("description")
    private String description;
    /**
     * Element order matters, because List equality and hashing are positional.
     */
    @SerializedName("items")
    private List<ExploreWidgetsBaseImageContainer> items;
    /**
     * A standalone value that nothing here checks against items.size(); boxed, so an absent key
     * stays null.
     */
    @SerializedName("count")
    private Integer count;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExploreWidgetsUserStack)) {
            return false;
        }
        ExploreWidgetsUserStack exploreWidgetsUserStack = (ExploreWidgetsUserStack) other;
        if (!Intrinsics.areEqual(this.description, exploreWidgetsUserStack.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, exploreWidgetsUserStack.items)) {
            return false;
        }
        return Intrinsics.areEqual(this.count, exploreWidgetsUserStack.count);
    }

    @Override
    public final int hashCode() {
        // description and items are dereferenced without null checks, so hashCode needs both set.
        // With hashes d and L and a null count, the result is (d * 31 + L) * 31.
        int iHashCode = (this.description.hashCode() * 31 + this.items.hashCode()) * 31;
        Integer num = this.count;
        return iHashCode + (num == null ? 0 : num.hashCode());
    }

    @Override
    public final String toString() {
        String str = this.description;
        List<ExploreWidgetsBaseImageContainer> list = this.items;
        Integer num = this.count;
        StringBuilder sb = new StringBuilder();
        sb.append("ExploreWidgetsUserStack(description=");
        sb.append(str);
        sb.append(", items=");
        sb.append(list);
        sb.append(", count=");
        sb.append(num);
        sb.append(")");
        return sb.toString();
    }
}
