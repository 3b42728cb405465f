/*
 * Loads the layered background drawable and tints its three layers, either with built-in colour
 * resources or with one colour resource from the caller. The result is the tinted LayerDrawable,
 * or null when the loaded drawable is not a LayerDrawable. The mask helper passes null as the
 * colour when bit 2 is set.
 */
package app.auth.errors;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.core.graphics.drawable.DrawableCompat;

import app.auth.resources.IconResources;
import app.auth.resources.PayColorIds;
import app.auth.resources.ViewIds;
import com.vk.core.extensions.ContextExtensions;

public final class DrawableTinter {
    public static final DrawableTinter instance = new DrawableTinter();

    private DrawableTinter() {
    }

    public static Drawable tintDrawable$default(DrawableTinter drawableTinter, Context context, Integer num, int i, Object obj) {
        if ((i & 2) != 0) {
            num = null;
        }
        return drawableTinter.tintDrawable(context, num);
    }

    /**
     * num is a colour resource id, not a colour: for the second and third layers it goes through
     * ContextExtensions.getColor. A layer id that is not found is skipped without error.
     */
    public final Drawable tintDrawable(Context context, Integer num) {
        LayerDrawable layerDrawable;
        Drawable drawable = ContextExtensions.getDrawable(context, IconResources.layered_background);
        if (drawable instanceof LayerDrawable) {
            layerDrawable = (LayerDrawable) drawable;
        } else {
            layerDrawable = null;
        }
        if (layerDrawable != null) {
            Drawable firstLayer = layerDrawable.findDrawableByLayerId(ViewIds.first_layer);
            if (firstLayer != null) {
                // With a caller colour, the first layer gets tint 0, which is fully transparent in
                // ARGB, so only the second and third layers show that colour.
                DrawableCompat.setTint(firstLayer, num != null ? 0 : ContextExtensions.getColor(context, PayColorIds.first_layer_color));
            }
        }
        if (layerDrawable != null) {
            Drawable secondLayer = layerDrawable.findDrawableByLayerId(ViewIds.second_layer);
            if (secondLayer != null) {
                DrawableCompat.setTint(secondLayer, ContextExtensions.getColor(context, num != null ? num.intValue() : PayColorIds.second_layer_color));
            }
        }
        if (layerDrawable != null) {
            Drawable thirdLayer = layerDrawable.findDrawableByLayerId(ViewIds.third_layer);
            if (thirdLayer != null) {
                DrawableCompat.setTint(thirdLayer, ContextExtensions.getColor(context, num != null ? num.intValue() : PayColorIds.third_layer_color));
            }
        }
        return layerDrawable;
    }
}
