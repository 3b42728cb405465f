/*
 * Fixed integer identifiers named stringBody and stringTitle.
 */
package ids.layout;

public final class StringIds {
   public static final int stringBody = 2131888794;
   public static final int stringTitle = 2131888793;
}
