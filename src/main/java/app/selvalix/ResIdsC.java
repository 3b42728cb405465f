/*
 * A single named integer constant; the class holds no other state.
 */
package app.selvalix;

public final class ResIdsC {
   public static final int value = 2131558979;
}
