/*
 * Holds a default limit of 10, boxed as Integer, so it is not inlined.
 */
package app.resources3;

public final class LimitConstants {
    
    public static final Integer defaultLimit = 10;
}
