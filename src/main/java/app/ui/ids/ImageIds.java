/*
 * Holds two fixed integer identifiers, one for an image and one for a background.
 */
package app.ui.ids;

public final class ImageIds {
    public static final int imageId = 2131231911;

    public static final int backgroundId = 2131232356;
}
