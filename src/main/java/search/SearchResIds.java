/*
 * Holds one fixed int resource id as a compile-time constant for other code to reference.
 */
package search;

public final class SearchResIds {
    
    public static final int emptyRes = 2131100624;
    
}
