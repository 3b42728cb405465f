/*
 * Holds two fixed int resource ids as compile-time constants for other code to reference.
 */
package search;

public final class SearchIconIds {

    public static final int iconRes = 2131232146;

    public static final int placeholderRes = 2131232328;
}
