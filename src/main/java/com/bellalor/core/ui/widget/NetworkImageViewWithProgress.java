/*
 * An image view that loads pictures from URL strings through ImageLoader and paints a foreground
 * drawable over them. Every load method ends in a single ImageLoader.loadImageInto call, and a
 * null URL is passed on as a null Uri. A ForegroundHelper owns the foreground. The view's drawing,
 * layout, size, touch and drawable-state callbacks are forwarded to it alongside the superclass
 * work, so it follows the view's bounds and state.
 */
package com.bellalor.core.ui.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bellalor.core.ui.widget.foreground.ForegroundHelper;
import com.bellalor.core.util.ImageLoader;

public class NetworkImageViewWithProgress extends MyImageView {

    /**
     * Field initializers run only after the superclass constructor returns. Overridden methods
     * called by that constructor therefore see this field as null, which is why most overrides
     * below check it.
     */
    private final ForegroundHelper foregroundHelper = new ForegroundHelper(this);


    private void initForeground(Context context, AttributeSet attrs, int defStyle) {
        if (foregroundHelper != null) {
            foregroundHelper.initAttributes(context, attrs, defStyle);
        }
    }

    public NetworkImageViewWithProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void loadImage(String url, boolean shouldCrop, int placeholderResId) {
        // The numeric arguments after the placeholder are all left at zero here.
        ImageLoader.loadImageInto(this, url == null ? null : Uri.parse(url),
                shouldCrop, false, placeholderResId, 0, 0, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas) {
        // The foreground is painted after the image, so it appears on top.
        super.draw(canvas);

        if (foregroundHelper != null) {
            foregroundHelper.drawForeground(canvas);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        if (foregroundHelper != null) {
            foregroundHelper.updateDrawableState();
        }
    }

    public void loadUrl(String url) {
        // Placeholder id 0 with cropping on, through loadUrlWithPlaceholder and loadImage.
        loadUrlWithPlaceholder(url, 0);
    }

    public void loadUrlWithPlaceholder(String url, int placeholderResId) {
        loadImage(url, true, placeholderResId);
    }

    public void loadRoundedImage(String url, int placeholderResId, int rRes, int strokeColor) {
        // Same call as loadImage with cropping on, but rRes and strokeColor fill positions where
        // loadImage passes zeros.
        ImageLoader.loadImageInto(this, url == null ? null : Uri.parse(url),
                true, false, placeholderResId, 0, 0, rRes, strokeColor, false);
    }

    @Override
    public Drawable getForeground() {
        return foregroundHelper.getForeground();
    }

    @Override
    public int getForegroundGravity() {
        if (foregroundHelper != null) {
            return foregroundHelper.getForegroundGravity();
        }

        // Falls back to the superclass only while the helper does not exist yet.
        return super.getForegroundGravity();
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();

        if (foregroundHelper != null) {
            foregroundHelper.jumpToCurrentState();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (foregroundHelper != null) {
            foregroundHelper.onLayoutChanged(changed);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (foregroundHelper != null) {
            foregroundHelper.onSizeChanged();
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    @TargetApi(21)
    public boolean onTouchEvent(MotionEvent event) {
        if (foregroundHelper != null) {
            // The helper sees each event first, but only the superclass result decides whether the
            // event is consumed.
            foregroundHelper.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setForeground(Drawable foreground) {
        if (foregroundHelper != null) {
            // With no helper the call is dropped, not passed to the superclass.
            foregroundHelper.setForeground(foreground);
        }
    }

    @Override
    public void setForegroundGravity(int foregroundGravity) {
        if (foregroundHelper != null) {
            foregroundHelper.setForegroundGravity(foregroundGravity);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepting the helper's drawable lets its invalidations redraw this view.
        return super.verifyDrawable(who) ||
                (foregroundHelper != null && foregroundHelper.verifyDrawable(who));
    }

    public NetworkImageViewWithProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after field initialization, so the helper exists and can read the foreground
        // attributes.
        initForeground(context, attrs, defStyle);
    }

    public MyImageView getImageView() {
        // Returns this view itself.
        return this;
    }
}
