package com.bellalor.core.ui.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

/**
 * A LayerDrawable whose layers are placed by insets from its bounds.
 */
public class InsetLayerDrawable extends LayerDrawable {

    public InsetLayerDrawable(Drawable[] layers) {
        super(layers);
    }

    /**
     * Insets of the layer at index, in pixels, from the left, top, right and bottom edges.
     */
    public void setLayerInsetCompat(int index, int left, int top, int right, int bottom) {
        setLayerInset(index, left, top, right, bottom);
    }

    /**
     * Size of the layer at index in pixels; layer sizes exist from API 23, before that the layer
     * fills its insets.
     */
    public void setLayerSizeCompat(int index, int width, int height) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setLayerSize(index, width, height);
        }
    }
}
