/*
 * Holds two hard-coded attribute resource ids, primary and secondary.
 */
package app.resources3;

public final class AttrIds {
    
    public static final int attrPrimary = 2130771980;
    
    public static final int attrSecondary = 2130771981;
}
