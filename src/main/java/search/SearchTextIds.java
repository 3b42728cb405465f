/*
 * Holds two fixed int resource ids as compile-time constants for other code to reference.
 */
package search;

public final class SearchTextIds {

    public static final int primaryRes = 2131165888;

    public static final int secondaryRes = 2131165897;
}
