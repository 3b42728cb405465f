/*
 * Image view that draws an optional badge drawable over its image when the badge is visible.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageWithBadgeView extends AppCompatImageView {

    /**
     * Both the flag and a set drawable are needed before a badge is drawn.
     */
    private boolean badgeVisible;
    private BadgeDrawable badgeDrawable;

    public ImageWithBadgeView(Context context) {
        super(context);
    }

    public ImageWithBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageWithBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBadgeVisible(boolean visible) {
        badgeVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (badgeVisible && badgeDrawable != null) {
            // Drawn after the image so that the badge sits on top.
            badgeDrawable.draw(canvas);
        }
    }

    public void setDrawable(BadgeDrawable drawable) {
        badgeDrawable = drawable;
        invalidate();
    }

    public void setText(String text) {
        // Text set while the badge is hidden or absent is dropped, not stored for later.
        if (badgeVisible && badgeDrawable != null) {
            badgeDrawable.setText(text);
        }

        invalidate();
    }
}
