/*
 * Draws a badge drawable over the top-right corner of an image. setBadgeVisible toggles the badge,
 * while setDrawable and setText change what it shows, and each of them forces a redraw.
 */
package com.bellalor.core.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageWithBadgeView extends AppCompatImageView {
    private LetterShapeDrawable badge;
    private boolean badgeVisible;

    public ImageWithBadgeView(final Context context) {
        super(context);
    }

    public ImageWithBadgeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageWithBadgeView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBadgeVisible(boolean badgeVisible) {
        this.badgeVisible = badgeVisible;
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // The badge is drawn after the image so it sits on top, and only when it is both visible
        // and set.
        if (badgeVisible && badge != null) {
            canvas.save();
            Log.e("TAG", getWidth() + " onDraw: " + badge.getBounds().width());

            // Shifts right so the badge's right edge meets the right padding, using the wider of
            // its intrinsic and bound widths; with width 200, padding 8 and a 40 px badge it
            // starts at x 152.
            canvas.translate(getWidth() - getPaddingRight() - Math.max(badge.getIntrinsicWidth(), badge.getBounds().width()), 0);
            badge.draw(canvas);
            canvas.restore();
        }
    }

    public void setDrawable(final LetterShapeDrawable badge) {
        this.badge = badge;
        invalidate();
    }

    public void setText(String text) {
        // Text reaches the badge whenever it is set, visible or not; with no badge it is dropped,
        // not stored.
        if (badge != null) {
            badge.setText(text);
        }
        invalidate();
    }
}
