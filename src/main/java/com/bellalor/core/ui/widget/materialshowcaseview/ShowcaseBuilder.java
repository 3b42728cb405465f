package com.bellalor.core.ui.widget.materialshowcaseview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an intro as a sequence of steps over the activity: each step dims the screen, cuts a
 * circle around its target view and shows a title, an optional icon, a text and a dismiss button
 * that moves on to the next step. Steps whose target was not visible when added are skipped. A
 * single-use sequence is shown once for its id and remembered in the preferences.
 */
public class ShowcaseBuilder {
    private static final String PREFS_NAME = "material_showcaseview_prefs";

    private final Activity activity;
    private final String showcaseId;
    private final List<Item> items = new ArrayList<>();
    private ShowcaseConfig config = new ShowcaseConfig();
    private int position;

    public ShowcaseBuilder(Activity activity, String showcaseId) {
        this.activity = activity;
        this.showcaseId = showcaseId;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    /**
     * Adds a step. A step added with visible false is left out. With targetTouchable a touch on
     * the target reaches it; with dismissOnTargetTouch a touch on the target ends the step.
     */
    public void addSequenceItem(View target, String title, int iconRes, String content, String dismissText,
                                boolean targetTouchable, boolean visible, boolean dismissOnTargetTouch) {
        if (visible) {
            items.add(new Item(target, title, iconRes, content, dismissText, targetTouchable, dismissOnTargetTouch));
        }
    }

    /**
     * Starts the sequence. Returns false when there is nothing to show: no steps, or a single-use
     * sequence that was already shown.
     */
    public boolean show() {
        if (items.isEmpty() || activity.isFinishing()) return false;
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (config.isSingleUse()) {
            if (prefs.getBoolean("fired_" + showcaseId, false)) return false;
            prefs.edit().putBoolean("fired_" + showcaseId, true).apply();
        }
        position = 0;
        showNext();
        return true;
    }

    private void showNext() {
        if (position >= items.size() || activity.isFinishing()) return;
        Item item = items.get(position++);
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.postDelayed(() -> {
            if (activity.isFinishing()) return;
            OverlayView overlay = new OverlayView(activity, item, this::showNext);
            root.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }, config.getDelay());
    }

    private static final class Item {
        final View target;
        final String title;
        final int iconRes;
        final String content;
        final String dismissText;
        final boolean targetTouchable;
        final boolean dismissOnTargetTouch;

        Item(View target, String title, int iconRes, String content, String dismissText, boolean targetTouchable, boolean dismissOnTargetTouch) {
            this.target = target;
            this.title = title;
            this.iconRes = iconRes;
            this.content = content;
            this.dismissText = dismissText;
            this.targetTouchable = targetTouchable;
            this.dismissOnTargetTouch = dismissOnTargetTouch;
        }
    }

    @SuppressLint("ViewConstructor")
    private static final class OverlayView extends FrameLayout {
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Item item;
        private final Runnable onDismissed;
        private final int[] location = new int[2];
        private float centerX;
        private float centerY;
        private float radius;

        OverlayView(Activity activity, Item item, Runnable onDismissed) {
            super(activity);
            this.item = item;
            this.onDismissed = onDismissed;
            setWillNotDraw(false);
            setClickable(true);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            LinearLayout box = new LinearLayout(activity);
            box.setOrientation(LinearLayout.VERTICAL);
            int padding = dp(24);
            box.setPadding(padding, padding, padding, padding);
            if (item.iconRes != 0) {
                ImageView icon = new ImageView(activity);
                icon.setImageResource(item.iconRes);
                box.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
            }
            addText(box, item.title, 22, true);
            addText(box, item.content, 16, false);
            TextView dismiss = addText(box, item.dismissText, 18, true);
            if (dismiss != null) {
                dismiss.setPadding(0, dp(16), 0, 0);
                dismiss.setOnClickListener(v -> dismiss());
            }
            addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        private TextView addText(LinearLayout box, String text, int sizeSp, boolean bold) {
            if (TextUtils.isEmpty(text)) return null;
            TextView view = new TextView(getContext());
            view.setText(text);
            view.setTextColor(Color.WHITE);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            if (bold) view.setTypeface(view.getTypeface(), android.graphics.Typeface.BOLD);
            box.addView(view);
            return view;
        }

        private int dp(int value) {
            return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
        }

        private void dismiss() {
            if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
            onDismissed.run();
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // The circle follows the target's place relative to this overlay; the text goes in
            // the half of the screen that the target leaves free.
            int[] own = new int[2];
            getLocationInWindow(own);
            item.target.getLocationInWindow(location);
            centerX = location[0] - own[0] + item.target.getWidth() / 2f;
            centerY = location[1] - own[1] + item.target.getHeight() / 2f;
            radius = Math.max(item.target.getWidth(), item.target.getHeight()) / 2f + dp(8);
            View box = getChildAt(0);
            ((LayoutParams) box.getLayoutParams()).gravity = centerY < (bottom - top) / 2f ? Gravity.BOTTOM : Gravity.TOP;
            super.onLayout(changed, left, top, right, bottom);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(0xDD000000);
            canvas.drawCircle(centerX, centerY, radius, clearPaint);
            canvas.restoreToCount(layer);
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouchEvent(MotionEvent event) {
            boolean onTarget = Math.hypot(event.getX() - centerX, event.getY() - centerY) <= radius;
            if (onTarget && event.getAction() == MotionEvent.ACTION_UP && item.dismissOnTargetTouch) {
                dismiss();
            }
            if (onTarget && item.targetTouchable) {
                // Returning false lets the touch fall through to the target below.
                return false;
            }
            return super.onTouchEvent(event);
        }
    }
}
