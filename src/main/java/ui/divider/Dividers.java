/*
 * Adds divider lines to a view by layering LayoutDrawable instances over its current background in
 * a LayerDrawable, then setting that as the new background.
 */
package ui.divider;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

public class Dividers {

    public static Drawable wrapWithDividers(Drawable src, LayoutDrawable... dividers) {
        return new DividerLayerDrawable(src, dividers);
    }

    public static void applyDividers(View ownerView, LayoutDrawable ...dividers) {
        // A view with no background gets a drawable made of the dividers alone, because
        // buildLayers drops a null origin.
        setViewBackground(ownerView, wrapWithDividers(ownerView.getBackground(), dividers));
    }

    @SuppressWarnings("deprecation")
    private static void setViewBackground(View v, Drawable bg) {
        v.setBackground(bg);
    }

    public static class DividerLayerDrawable extends LayerDrawable {

        private Drawable origin;

        DividerLayerDrawable(Drawable origin, LayoutDrawable[] layouts) {
            // buildLayers is static because the layer array must exist before the super
            // constructor runs, ahead of any instance field.
            super(buildLayers(origin, layouts));
            this.origin = origin;
        }

        static Drawable[] buildLayers(Drawable origin, LayoutDrawable[] layouts) {
            // For example, a non-null origin with two dividers gives three layers: the origin at
            // index 0 and the dividers at 1 and 2, so the dividers paint over it. A null origin
            // gives two layers.
            int offset = origin != null ? 1 : 0;
            Drawable[] res = new Drawable[offset + layouts.length];
            if (offset > 0) {
                res[0] = origin;
            }
            System.arraycopy(layouts, 0, res, offset, layouts.length);
            return res;
        }
    }
}
