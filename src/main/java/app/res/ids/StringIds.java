/*
 * Holds three fixed integer identifiers grouped under string ids.
 */
package app.res.ids;

public final class StringIds {
    public static final int firstStringId = 2131888555;

    public static final int secondStringId = 2131888687;

    public static final int thirdStringId = 2131888972;
}
