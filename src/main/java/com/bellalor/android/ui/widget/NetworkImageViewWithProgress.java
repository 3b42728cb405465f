/*
 * Image view that loads images from URL strings through ImageLoader and draws a foreground
 * drawable managed by a ForegroundDelegate. Each drawing, layout, size, touch and drawable-state
 * hook calls super first and then forwards to the delegate. The foreground getters and setters go
 * to the delegate instead of the view. The convenience loaders all end in ImageLoader.load with
 * fade-in on.
 */
package com.bellalor.android.ui.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bellalor.android.ui.widget.foreground.ForegroundDelegate;
import com.bellalor.android.util.ImageLoader;

public class NetworkImageViewWithProgress extends MyImageView {

    /**
     * Field initializers run only after the super constructor returns, so overridden hooks called
     * during super construction see this as null; the null checks below guard that window.
     */
    private final ForegroundDelegate foregroundHelper = new ForegroundDelegate(this);

    public NetworkImageViewWithProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkImageViewWithProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initForeground(context, attrs, defStyleAttr);
    }

    private void initForeground(final Context context,
                                final AttributeSet attrs,
                                final int defStyleAttr) {
        if (foregroundHelper != null) {
            foregroundHelper.init(context, attrs, defStyleAttr);
        }
    }



    public void loadUrlWithOptions(final String url, final boolean fadeIn, int placeholder) {
        // A null url is passed as a null Uri instead of being parsed.
        ImageLoader.load(this, url == null ? null : Uri.parse(url), fadeIn, false, placeholder, 0, 0, 0, 0, false);

    }

    @Override
    public void draw(final Canvas canvas) {
        // The foreground is drawn after the image, so it appears on top.
        super.draw(canvas);
        if (foregroundHelper != null) {
            foregroundHelper.draw(canvas);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (foregroundHelper != null) {
            foregroundHelper.drawableStateChanged();
        }
    }

    // Совместимость
    public MyImageView getImageView() {
        return this;
    }

    public void loadUrl(String url) {
        // Loads with no placeholder (0) and fade-in on.
        loadUrlWithPlaceholder(url, 0);
    }

    public void loadUrlWithPlaceholder(String url, int placeholder) {
        loadUrlWithOptions(url, true, placeholder);
    }

    public void loadUrlResized(String url, int placeholder, int widthDp, int heightDp) {
        // Same as loadUrlWithOptions with fade-in on, but passes the requested width and height in
        // dp on to the loader.
        ImageLoader.load(this, url == null ? null : Uri.parse(url), true, false, placeholder, 0, 0, widthDp, heightDp, false);
    }



    @Override
    public Drawable getForeground() {
        return foregroundHelper.getForeground();
    }

    @Override
    public int getForegroundGravity() {
        return foregroundHelper != null ? foregroundHelper.getForegroundGravity() : super.getForegroundGravity();
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (foregroundHelper != null) {
            foregroundHelper.jumpDrawablesToCurrentState();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (foregroundHelper != null) {
            foregroundHelper.onLayout(changed);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (foregroundHelper != null) {
            foregroundHelper.onSizeChanged();
        }
    }

    @TargetApi(21)
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (foregroundHelper != null) {
            // The delegate sees each event first; its result is ignored and the return value comes
            // from super.
            foregroundHelper.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setForeground(final Drawable drawable) {
        // When the delegate is absent the call does nothing, and super.setForeground is never
        // used.
        if (foregroundHelper != null) {
            foregroundHelper.setForeground(drawable);
        }
    }

    @Override
    public void setForegroundGravity(final int gravity) {
        if (foregroundHelper != null) {
            foregroundHelper.setForegroundGravity(gravity);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepting the delegate's drawable lets it invalidate and animate this view.
        return super.verifyDrawable(who) || (foregroundHelper != null && foregroundHelper.verifyDrawable(who));
    }

}
