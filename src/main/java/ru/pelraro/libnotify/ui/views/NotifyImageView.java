/*
 * Frame that shows an image downloaded by URL, with a progress bar beneath it. initViews builds
 * both children. loadImage hides the image, remembers the requested URL and asks the events API to
 * download the bitmap. The callback updates the views only if that URL is still the latest one
 * requested. The progress bar's waiting flag stays true from the request until the callback
 * handles the current URL.
 */
package ru.pelraro.libnotify.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import logging.ErrorLogger;
import logging.Logger2;

import helpers.CallbackWrapper;

import app.notify.image.BitmapCallback;

import app.notify.NotificationFactory;

import progress.HideProgressRunnable;

import resources.Layouts;

public class NotifyImageView extends FrameLayout {

    private static final String TAG = "NotifyImageView";

    public ImageView imageView;
    public ProgressBarWithDelay progressBar;

    /**
     * Latest URL passed to loadImage; callbacks for any other URL are ignored.
     */
    public String imageUrl = null;

    public NotifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs, null);
    }

    public NotifyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    /**
     * Called by both constructors.
     */
    public final void initViews(Context context, AttributeSet attrs, Integer defStyleAttr) {

        // The progress bar is inflated with attachToRoot false and added explicitly before the
        // image view, so the image view is the later child and draws over it.
        progressBar = (ProgressBarWithDelay) LayoutInflater.from(context).inflate(Layouts.PROGRESS_BAR, this, false);
        addView(progressBar);

        // A null style from the two-argument constructor becomes 0.
        final int defStyleRes = defStyleAttr != null ? defStyleAttr : 0;
        // The image view receives the same attrs as this frame.
        imageView = new ImageView(context, attrs, defStyleRes);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        addView(imageView);
    }

    public void loadImage(final String url, final String messageId) {
        Logger2.info(TAG, "Request %s for %s", url, messageId);
        // Set before the download starts, so a later call overwrites it and makes earlier
        // callbacks stale.
        this.imageUrl = url;
        imageView.setVisibility(GONE);
        progressBar.waiting = true;
        // Posted to run on the progress bar after 3000 ms.
        progressBar.postDelayed(new HideProgressRunnable(progressBar), 3000L);
        final Context context = getContext();
        NotificationFactory.getApi(context)
                .getEventsApi()
                .download(url, new CallbackWrapper(new BitmapCallback() {
                            @Override
                            public void onBitmapReady(Bitmap bitmap) {
                                // Stale result: calling loadImage(A) and then loadImage(B) makes
                                // imageUrl B, so A's bitmap is dropped and the views keep B's
                                // loading state. TextUtils.equals treats two nulls as equal.
                                if (!TextUtils.equals(url, imageUrl)) {
                                    Logger2.info(TAG, "Change image url from %s to %s while downloading", url,
                                            imageUrl);
                                } else if (bitmap == null) {
                                    // On a failed download, the image view is shown again with
                                    // whatever it held before, and loading ends.
                                    ErrorLogger.report(TAG, new RuntimeException(), "Error download image %s", url);
                                    imageView.setVisibility(VISIBLE);
                                    progressBar.waiting = false;
                                    progressBar.setVisibility(GONE);
                                } else {
                                    imageView.setImageBitmap(bitmap);
                                    imageView.setVisibility(VISIBLE);
                                    progressBar.waiting = false;
                                    progressBar.setVisibility(GONE);
                                }
                            }
                        }
                        ),
                        messageId
                );
    }

}
