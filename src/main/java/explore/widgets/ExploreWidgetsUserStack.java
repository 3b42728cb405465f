package explore.widgets;

import eb.c_2;

import d20.h_2;

import java.util.List;

public final class ExploreWidgetsUserStack {

    @c_2("description")
    private String description;
    @c_2("items")
    private List<ExploreWidgetsBaseImageContainer> items;
    @c_2("count")
    private Integer count;

    /**
     * items are compared as lists, in order, with each element using the image container's own
     * equality.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExploreWidgetsUserStack)) {
            return false;
        }
        ExploreWidgetsUserStack exploreWidgetsUserStack = (ExploreWidgetsUserStack) other;
        if (!h_2.b(this.description, exploreWidgetsUserStack.description)) {
            return false;
        }
        if (!h_2.b(this.items, exploreWidgetsUserStack.items)) {
            return false;
        }
        return h_2.b(this.count, exploreWidgetsUserStack.count);
    }

    /**
     * description and items must both be non-null, and only count may be null. Example:
     * description hash d, items hash i and a null count give (d * 31 + i) * 31.
     */
    @Override
    public final int hashCode() {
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
