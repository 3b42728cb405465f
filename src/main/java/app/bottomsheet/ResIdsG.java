/*
 * Holds one public int constant, with no other state or logic.
 */
package app.bottomsheet;

public final class ResIdsG {
    public static final int idPrimary = 2131952504;
}
