/*
 * Holds one fixed integer constant named as a resource ID.
 */
package app.resources4;

public final class ResourceIdsExtra {
    public static final int colorResId = 2131755040;
}
