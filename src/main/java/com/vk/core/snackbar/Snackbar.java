package com.vk.core.snackbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vk.core.extensions.ContextExtensions;

/**
 * A short message laid over the bottom of an activity's window: an icon and a text, or a view of
 * the caller's. It hides itself after its duration (4000 ms unless set; -1 keeps it until
 * dismissed).
 */
public final class Snackbar {

    private static final long DEFAULT_DURATION_MS = 4000L;

    private final Context context;
    private final Handler handler;
    private final View content;
    private final long duration;
    private final int offset;
    private final Runnable hideAction = this::dismiss;
    private FrameLayout container;

    private Snackbar(Context context, Handler handler, View content, long duration, int offset) {
        this.context = context;
        this.handler = handler;
        this.content = content;
        this.duration = duration;
        this.offset = offset;
    }

    /**
     * Adds the snackbar at the bottom of the window's decor view and starts its timeout.
     */
    public Snackbar show(Window window) {
        ViewGroup decor = (ViewGroup) window.getDecorView();
        container = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.setMargins(offset, offset, offset, offset);
        container.addView(content);
        decor.addView(container, params);
        if (duration != -1L) {
            handler.postDelayed(hideAction, duration);
        }
        return this;
    }

    /** Removes the snackbar from its window; nothing happens when it is not shown. */
    public void dismiss() {
        handler.removeCallbacks(hideAction);
        if (container != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        container = null;
    }

    public static final class Builder {
        private final Context context;
        private final Handler handler;
        private CharSequence text;
        private int iconRes;
        private Integer iconTint;
        private View view;
        private long duration = DEFAULT_DURATION_MS;
        private int offset;

        public Builder(Context context) {
            this(context, new Handler(Looper.getMainLooper()));
        }

        /** handler runs the timeout that hides the snackbar. */
        public Builder(Context context, Handler handler) {
            this.context = context;
            this.handler = handler;
        }

        public Builder setText(int textRes) {
            this.text = context.getString(textRes);
            return this;
        }

        public Builder setIcon(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setIconTint(int color) {
            this.iconTint = color;
            return this;
        }

        /** A view of the caller's shown instead of the icon and text. */
        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /** How long it stays, in ms; -1 keeps it until dismissed. */
        public Builder setDuration(long durationMs) {
            this.duration = durationMs;
            return this;
        }

        /** Space in px between the snackbar and the window edges. */
        public Builder setOffset(int offsetPx) {
            this.offset = offsetPx;
            return this;
        }

        public Snackbar build() {
            View content = view != null ? view : createContent();
            return new Snackbar(context, handler, content, duration, offset);
        }

        /**
         * Builds and shows the snackbar in the window of the activity the context belongs to;
         * returns null, showing nothing, when the context has no activity.
         */
        public Snackbar show() {
            Activity activity = ContextExtensions.findActivity(context);
            if (activity == null) {
                return null;
            }
            return build().show(activity.getWindow());
        }

        private View createContent() {
            float density = context.getResources().getDisplayMetrics().density;
            int padding = Math.round(12 * density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.DKGRAY);
            background.setCornerRadius(8 * density);
            layout.setBackground(background);
            if (iconRes != 0) {
                ImageView iconView = new ImageView(context);
                Drawable icon = ContextExtensions.getDrawableCompat(context, iconRes);
                if (icon != null && iconTint != null) {
                    icon = icon.mutate();
                    icon.setTint(iconTint);
                }
                iconView.setImageDrawable(icon);
                iconView.setPadding(0, 0, padding, 0);
                layout.addView(iconView);
            }
            TextView textView = new TextView(context);
            textView.setTextColor(Color.WHITE);
            textView.setText(text);
            layout.addView(textView);
            return layout;
        }
    }
}
