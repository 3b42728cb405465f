/*
 * Builds the three-layer drawable a ProgressBar draws, each layer a RepeatedDrawable that tiles
 * one image tinted with a single color. The constructor picks images and colors by the highlighted
 * flag and tags the layers with the platform ids. getLayer unwraps layers by those ids, so
 * getAspectRatio and setRepeatCountAll reach the RepeatedDrawable inside each one.
 */
package app.ui.progress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.core.content.ContextCompat;

import app.ui.theme.ThemeColors;

/**
 * Layer order is background, secondary progress, progress. getLayer expects the background to be a
 * bare RepeatedDrawable and both progress layers to be ClipDrawables wrapping one.
 */
public class ProgressBarDrawable extends LayerDrawable {

    public ProgressBarDrawable(Context context, boolean highlighted) {
        // Progress always tiles drawableHighlighted tinted with colorPrimary. When highlighted,
        // the background is drawableHighlighted with colorAccent, and secondary progress is
        // drawableHighlighted with color int 0 passed straight to setTint. Otherwise the
        // background is drawableNormal with colorBackground, and secondary progress is
        // drawableNormal with colorPrimary.
        super(new Drawable[]{
                createTintedLayer(
                        highlighted ? ProgressDrawables.drawableHighlighted : ProgressDrawables.drawableNormal,
                        highlighted ? ProgressColors.colorAccent : ProgressColors.colorBackground,
                        context),
                highlighted
                        ? createRepeatedTiledLayer(ProgressDrawables.drawableHighlighted, 0, context)
                        : createTiledLayer(ProgressDrawables.drawableNormal, ProgressColors.colorPrimary, context),
                createTiledLayer(ProgressDrawables.drawableHighlighted, ProgressColors.colorPrimary, context)});
        // These platform ids let ProgressBar find its layers and let getLayer fetch them with
        // findDrawableByLayerId.
        setId(0, android.R.id.background);
        setId(1, android.R.id.secondaryProgress);
        setId(2, android.R.id.progress);
    }

    @SuppressLint("RtlHardcoded")
    private static Drawable createTiledLayer(int drawable, int colorAttr, Context context) {
        // Gravity 3 is Gravity.LEFT and orientation 1 is ClipDrawable.HORIZONTAL, so the level
        // reveals the tiles from the left edge; RtlHardcoded is suppressed for that absolute side.
        return new ClipDrawable(createTintedLayer(drawable, colorAttr, context), 3, 1);
    }

    @SuppressLint("RtlHardcoded")
    private static Drawable createRepeatedTiledLayer(int drawable, int color, Context context) {
        // Unlike createTiledLayer, the color is used as it is instead of being resolved as a theme
        // attribute.
        return new ClipDrawable(createTintedDrawable(drawable, color, context), 3, 1);
    }

    private static Drawable createTintedLayer(int drawable, int colorAttr, Context context) {
        return createTintedDrawable(drawable, ThemeColors.getColor(colorAttr, context), context);
    }

    private static Drawable createTintedDrawable(int drawable, int color, Context context) {
        // mutate runs before tinting, so the inner drawable has its own state before drawContent
        // sets alpha and filters on it.
        RepeatedDrawable drawableApi21 = new RepeatedDrawable(ContextCompat.getDrawable(context, drawable));
        drawableApi21.mutate();
        drawableApi21.setTint(color);

        return drawableApi21;
    }

    /**
     * Any layer id other than the three set in the constructor throws RuntimeException, and the
     * casts fail if a layer was built differently.
     */
    @SuppressLint("NewApi")
    private RepeatedDrawable getLayer(int layerId) {
        Drawable result = findDrawableByLayerId(layerId);

        switch (layerId) {
            case android.R.id.background: {
                return (RepeatedDrawable) result;
            }
            case android.R.id.progress:
            case android.R.id.secondaryProgress: {
                return (RepeatedDrawable) ((ClipDrawable) result).getDrawable();
            }
        }
        throw new RuntimeException();
    }

    public float getAspectRatio() {
        RepeatedDrawable drawableApi21 = getLayer(android.R.id.progress);
        Drawable drawable = drawableApi21.getDrawable();

        // Width over height of the progress image; for example, a 24 by 12 image gives 2.0.
        return drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
    }

    /**
     * All three layers get the same count, so background and progress copies land at the same
     * positions.
     */
    public void setRepeatCountAll(int repeatCount) {
        getLayer(android.R.id.background).setRepeatCount(repeatCount);
        getLayer(android.R.id.secondaryProgress).setRepeatCount(repeatCount);
        getLayer(android.R.id.progress).setRepeatCount(repeatCount);
    }

}
