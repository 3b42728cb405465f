/*
 * Implements m7 as a horizontal ProgressBar that shows elapsed time. Times arrive in seconds and
 * are scaled by 1000 into the integer progress range, so fractions of a second still register; for
 * example, a maximum of 15.5 s becomes 15500 and 3.2 s becomes 3200. Progress changes are
 * animated.
 */
package com.my.target;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

public class n7 extends ProgressBar implements m7 {

    public n7(Context context) {
        // The horizontal style gives a LayerDrawable with background and progress layers, which
        // the cast in setColor relies on.
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    @Override
    public View a() {
        return this;
    }

    @Override
    public void setColor(int color) {
        ColorDrawable progress = new ColorDrawable(color);
        // Clipping from START horizontally draws only the share of the colour that matches
        // progress/max.
        Drawable clip = new ClipDrawable(progress, Gravity.START, ClipDrawable.HORIZONTAL);
        ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);

        LayerDrawable mLayerDrawable = (LayerDrawable) getProgressDrawable();
        mLayerDrawable.setDrawableByLayerId(android.R.id.background, background);
        mLayerDrawable.setDrawableByLayerId(android.R.id.progress, clip);
        setProgressDrawable(mLayerDrawable);
    }

    @Override
    public void setMaxTime(float maxTimeSec) {
        // The cast truncates, so anything below 0.001 s becomes 0.
        setMax((int) (maxTimeSec * 1000));
    }

    @Override
    public void setTimeChanged(float timeSec) {
        // API 26 and later use the built-in animated setProgress; older versions animate the
        // "progress" property from its current value over 200 ms with deceleration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setProgress((int) (timeSec * 1000), true);
        } else {
            ObjectAnimator animation = ObjectAnimator.ofInt(this, "progress",
                    getProgress(),
                    (int) (timeSec * 1000));
            animation.setDuration(200);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();
        }
    }

    @Override
    public void setVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
