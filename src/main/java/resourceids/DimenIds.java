/*
 * Holds two int resource identifier constants, which the compiler inlines into the code that reads
 * them.
 */
package resourceids;

public final class DimenIds {

    public static final int dimenPadding = 2131165305;
    public static final int dimenMargin = 2131165306;
}
