/*
 * Two public int constants with consecutive values; the class has no logic.
 */
package app.bottomsheet;

public final class ResIdsF {
    public static final int idPrimary = 2131886578;
    public static final int idSecondary = 2131886579;
}
