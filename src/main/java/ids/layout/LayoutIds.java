/*
 * Fixed integer identifiers named layoutFooter, layoutHeader and layoutItem.
 */
package ids.layout;

public final class LayoutIds {
   public static final int layoutFooter = 2131559074;
   public static final int layoutHeader = 2131559031;
   public static final int layoutItem = 2131559030;
}
