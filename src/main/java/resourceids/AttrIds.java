/*
 * Holds three int resource identifier constants, which the compiler inlines into the code that
 * reads them.
 */
package resourceids;

public final class AttrIds {

    public static final int attrStyle = 2130968628;
    public static final int attrTheme = 2130969277;
    public static final int attrLayout = 2130969522;
}
