/*
 * Holds a scroll position. Unset parts come from the Kotlin default-argument mask.
 */
package events;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The scroll position a VKWebAppScroll answer carries. */
public final class ScrollData {

    public final int top;
    public final Integer left;
    public final String behavior;

    /**
     * Each mask bit resets one field: 1 sets top to 0, 2 sets left to null, 4 sets behavior to
     * null. For example, mask 6 keeps top and clears the other two.
     */
    public ScrollData(int top, Integer left, String behavior, int mask, DefaultConstructorMarker marker) {
        this.top = (mask & 1) != 0 ? 0 : top;
        this.left = (mask & 2) != 0 ? null : left;
        this.behavior = (mask & 4) != 0 ? null : behavior;
    }
}
