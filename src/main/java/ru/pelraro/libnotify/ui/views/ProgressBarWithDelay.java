/*
 * Progress bar that starts hidden. Its public waiting flag is set by NotifyImageView while an
 * image request is pending and cleared when the request completes.
 */
package ru.pelraro.libnotify.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressBarWithDelay extends ProgressBar {

    public boolean waiting = false;

    @SuppressWarnings({"unused", "RedundantSuppression"})
    public ProgressBarWithDelay(Context context, AttributeSet attrs) {
        super(context, attrs);
        hide();
    }

    @SuppressWarnings({"unused", "RedundantSuppression"})
    public ProgressBarWithDelay(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hide();
    }

    /**
     * Final, so a subclass cannot change what the constructors call before construction finishes.
     */
    public final void hide() {
        setVisibility(GONE);
    }

}
