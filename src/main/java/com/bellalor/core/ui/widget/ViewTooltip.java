/*
 * Shows a tooltip bubble next to an anchor view. The builder setters store options in fields and
 * in the shared BubbleDrawable. show() posts showNow, which puts the content into the container
 * and pads it by arrowHeight on the arrow's side. It then measures the container within the root
 * width, computes the popup's screen position from the anchor's location, and passes arrowCenter
 * to the drawable. Any earlier popup from this tooltip is closed before the new one opens. close()
 * cancels the pending auto-hide and dismisses the popup, and the dismiss listener reports the
 * hide.
 */
package com.bellalor.core.ui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A bubble with an arrow that points at an anchor view, shown in a PopupWindow beside it. Built
 * with on(anchor) and the setters below, then show(); close() removes it.
 */
public class ViewTooltip {

    public enum Align { START, CENTER, END }

    public enum Position { LEFT, RIGHT, TOP, BOTTOM }

    public interface ListenerDisplay {
        void onDisplay(View view);
    }

    public interface ListenerHide {
        void onHide(View view);
    }

    private final View anchor;
    private final TextView textView;
    private View customView;
    private final FrameLayout container;
    private final BubbleDrawable bubble = new BubbleDrawable();
    private PopupWindow popup;

    private Align align = Align.CENTER;
    private Position position = Position.TOP;
    private boolean autoHide = true;
    /**
     * In milliseconds, passed to postDelayed.
     */
    private long autoHideDuration = 4000;
    private boolean clickToHide;
    private boolean withShadow = true;
    private int distanceWithView;
    /**
     * Stored in left, top, right, bottom order; showNow adds the arrow height on one side.
     */
    private final int[] padding = new int[4];
    private ListenerDisplay listenerDisplay;
    private ListenerHide listenerHide;
    /**
     * A single instance, so close() can remove exactly the runnable that showNow posted.
     */
    private final Runnable autoHideRunnable = this::close;

    private ViewTooltip(View anchor) {
        this.anchor = anchor;
        this.container = new FrameLayout(anchor.getContext());
        this.textView = new TextView(anchor.getContext());
        // With the bubble as background, its bounds match the popup's content size, which the
        // arrow geometry depends on.
        container.setBackground(bubble);
    }

    public static ViewTooltip on(View anchor) {
        return new ViewTooltip(anchor);
    }

    /**
     * The duration is used only while autoHide is true, and both values are read when showNow
     * runs.
     */
    public ViewTooltip autoHide(boolean autoHide, long duration) {
        this.autoHide = autoHide;
        this.autoHideDuration = duration;
        return this;
    }

    public ViewTooltip clickToHide(boolean clickToHide) {
        this.clickToHide = clickToHide;
        return this;
    }

    public ViewTooltip padding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        return this;
    }

    public ViewTooltip align(Align align) {
        this.align = align;
        return this;
    }

    public ViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public ViewTooltip withShadow(boolean withShadow) {
        this.withShadow = withShadow;
        return this;
    }

    public ViewTooltip text(CharSequence text) {
        textView.setText(text);
        return this;
    }

    public ViewTooltip compoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        return this;
    }

    public ViewTooltip drawablePadding(int padding) {
        textView.setCompoundDrawablePadding(padding);
        return this;
    }

    public ViewTooltip textGravity(int gravity) {
        textView.setGravity(gravity);
        return this;
    }

    public ViewTooltip textColor(int color) {
        textView.setTextColor(color);
        return this;
    }

    public ViewTooltip textSize(int unit, float size) {
        textView.setTextSize(unit, size);
        return this;
    }

    /**
     * These bubble setters write straight into the drawable, so they show up on its next draw.
     */
    public ViewTooltip color(int color) {
        bubble.paint.setColor(color);
        return this;
    }

    public ViewTooltip corner(int corner) {
        bubble.corner = corner;
        return this;
    }

    public ViewTooltip arrowHeight(int arrowHeight) {
        bubble.arrowHeight = arrowHeight;
        return this;
    }

    public ViewTooltip arrowWidth(int arrowWidth) {
        bubble.arrowWidth = arrowWidth;
        return this;
    }

    /**
     * The gap between the anchor's edge and the popup, measured outside the arrow, since the arrow
     * lies inside the popup's bounds.
     */
    public ViewTooltip distanceWithView(int distance) {
        this.distanceWithView = distance;
        return this;
    }

    public ViewTooltip onDisplay(ListenerDisplay listener) {
        this.listenerDisplay = listener;
        return this;
    }

    public ViewTooltip onHide(ListenerHide listener) {
        this.listenerHide = listener;
        return this;
    }

    /**
     * When set, the custom view replaces the text view, so the text setters have no visible
     * effect.
     */
    public ViewTooltip customView(View view) {
        this.customView = view;
        return this;
    }

    /**
     * Shows the bubble once the anchor is laid out; the arrow points at the anchor's centre.
     */
    public ViewTooltip show() {
        anchor.post(this::showNow);
        return this;
    }

    /**
     * Can be called before show() or more than once, because it only dismisses a popup that is
     * showing.
     */
    public void close() {
        anchor.removeCallbacks(autoHideRunnable);
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    private void showNow() {
        // An anchor that is not attached to a window has no token to show a popup on, so nothing
        // is shown and no auto-hide is scheduled.
        if (anchor.getWindowToken() == null) {
            return;
        }
        View content = customView != null ? customView : textView;
        // A view can have only one parent; on a repeated show the content is still inside this
        // container, and addView would throw.
        if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        container.removeAllViews();
        container.addView(content);
        bubble.position = position;
        int arrow = bubble.arrowHeight;
        // With padding 10 on every side, arrow 12 and TOP, the bottom padding becomes 22, which
        // keeps the content out of the strip where the arrow is drawn.
        container.setPadding(padding[0] + (position == Position.RIGHT ? arrow : 0),
                padding[1] + (position == Position.BOTTOM ? arrow : 0),
                padding[2] + (position == Position.LEFT ? arrow : 0),
                padding[3] + (position == Position.TOP ? arrow : 0));
        int screenWidth = anchor.getRootView().getWidth();
        // AT_MOST lets long text wrap at the root width, while the height is left free.
        container.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = container.getMeasuredWidth();
        int height = container.getMeasuredHeight();

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int anchorCenterX = location[0] + anchor.getWidth() / 2;
        int anchorCenterY = location[1] + anchor.getHeight() / 2;
        int x;
        int y;
        if (position == Position.TOP || position == Position.BOTTOM) {
            // For an anchor at (100, 500), 200 wide and 80 high, a 150×60 bubble and distance 8,
            // TOP gives y = 500 − 60 − 8 = 432, and CENTER gives x = 200 − 75 = 125.
            y = position == Position.TOP ? location[1] - height - distanceWithView : location[1] + anchor.getHeight() + distanceWithView;
            x = align == Align.START ? location[0] : align == Align.END ? location[0] + anchor.getWidth() - width : anchorCenterX - width / 2;
            // Keeps the popup within 0 and screenWidth − width horizontally; vertical positions
            // are not clamped.
            x = Math.max(0, Math.min(x, screenWidth - width));
            // This is relative to the popup's left edge, so the arrow still points at the anchor
            // after clamping; in the example, 200 − 125 = 75, the middle of the bubble.
            bubble.arrowCenter = anchorCenterX - x;
        } else {
            x = position == Position.LEFT ? location[0] - width - distanceWithView : location[0] + anchor.getWidth() + distanceWithView;
            y = align == Align.START ? location[1] : align == Align.END ? location[1] + anchor.getHeight() - height : anchorCenterY - height / 2;
            // For LEFT and RIGHT, the arrow offset is measured from the popup's top edge instead.
            bubble.arrowCenter = anchorCenterY - y;
        }

        // Replaces any popup this tooltip is already showing and cancels its pending auto-hide.
        close();
        popup = new PopupWindow(container, width, height, false);
        popup.setOutsideTouchable(false);
        if (withShadow) {
            // 4 dp converted to pixels.
            popup.setElevation(container.getResources().getDisplayMetrics().density * 4);
        }
        popup.setOnDismissListener(() -> {
            if (listenerHide != null) {
                listenerHide.onHide(container);
            }
        });
        if (clickToHide) {
            container.setOnClickListener(v -> close());
        }
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        if (listenerDisplay != null) {
            listenerDisplay.onDisplay(container);
        }
        if (autoHide) {
            // Posted on the anchor so that close() can remove it from the same queue.
            anchor.postDelayed(autoHideRunnable, autoHideDuration);
        }
    }

    /**
     * Rounded rectangle with a triangular arrow on the side that faces the anchor.
     */
    private static class BubbleDrawable extends Drawable {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Path path = new Path();
        final RectF rect = new RectF();
        Position position = Position.TOP;
        int corner;
        int arrowHeight;
        int arrowWidth;
        /**
         * Set by showNow: the tip's offset from the bubble's left edge for TOP or BOTTOM, or from
         * its top edge for LEFT or RIGHT.
         */
        int arrowCenter;

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // Shrinks the body by arrowHeight on the side facing the anchor, which matches the
            // extra container padding, so the arrow fills that strip.
            rect.set(b.left + (position == Position.RIGHT ? arrowHeight : 0),
                    b.top + (position == Position.BOTTOM ? arrowHeight : 0),
                    b.right - (position == Position.LEFT ? arrowHeight : 0),
                    b.bottom - (position == Position.TOP ? arrowHeight : 0));
            path.reset();
            path.addRoundRect(rect, corner, corner, Path.Direction.CW);
            float half = arrowWidth / 2f;
            switch (position) {
                case TOP:
                    // The triangle's base lies on the body's edge and its tip reaches the
                    // drawable's outer bound; it is added to the same path as the body, so both
                    // are filled in one draw.
                    path.moveTo(arrowCenter - half, rect.bottom);
                    path.lineTo(arrowCenter, b.bottom);
                    path.lineTo(arrowCenter + half, rect.bottom);
                    break;
                case BOTTOM:
                    path.moveTo(arrowCenter - half, rect.top);
                    path.lineTo(arrowCenter, b.top);
                    path.lineTo(arrowCenter + half, rect.top);
                    break;
                case LEFT:
                    path.moveTo(rect.right, arrowCenter - half);
                    path.lineTo(b.right, arrowCenter);
                    path.lineTo(rect.right, arrowCenter + half);
                    break;
                case RIGHT:
                    path.moveTo(rect.left, arrowCenter - half);
                    path.lineTo(b.left, arrowCenter);
                    path.lineTo(rect.left, arrowCenter + half);
                    break;
            }
            path.close();
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the rounded corners and the space around the arrow are left
            // unpainted.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
