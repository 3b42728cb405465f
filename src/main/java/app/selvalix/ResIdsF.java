/*
 * One named integer constant, read by other classes through this holder.
 */
package app.selvalix;

public final class ResIdsF {
   public static final int value = 2132082701;
}
