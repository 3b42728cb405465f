/*
 * A FrameLayout that serves as a menu item's action view: it shows the item's icon or title and
 * keeps the item's enabled and visible flags in step with its own. setMenuItem binds an item and
 * makes this view its action view when the item has none. Taps go to the listener given to
 * setOnMenuItemClick. A long press shows the item's title as a toast near the view. setEnabled and
 * setVisible write to the bound item first and then update the view.
 */
package com.bellalor.core.ui.widget.tooltip;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import resources.DimenRes;

public class TooltipActionView extends FrameLayout {

    private MenuItem menuItem;
    private MenuItem.OnMenuItemClickListener clickListener;
    private final TextView titleView;
    private final ImageView iconView;

    public TooltipActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setClickable(true);
        setLongClickable(true);

        final int totalActionWidth = getResources().getDimensionPixelSize(DimenRes.tooltipWidth);
        final int actionIconSize = getResources().getDimensionPixelSize(DimenRes.iconWidth);

        // Both children share one params object whose width is tooltipWidth minus iconWidth,
        // centred; for example 120px minus 48px gives 72px.
        final LayoutParams viewLayoutParams = new LayoutParams(totalActionWidth - actionIconSize, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        titleView = new TextView(context);
        iconView = new ImageView(context);

        // Children take their pressed and enabled drawable states from this view rather than their
        // own.
        titleView.setDuplicateParentStateEnabled(true);
        iconView.setDuplicateParentStateEnabled(true);

        addView(titleView, viewLayoutParams);
        addView(iconView, viewLayoutParams);
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    @Override
    public boolean performClick() {
        // The menu listener runs before super.performClick, which still fires any OnClickListener
        // and the click sound.
        if (clickListener != null)
            clickListener.onMenuItemClick(menuItem);

        return super.performClick();
    }

    @Override
    public boolean performLongClick() {
        // The toast appears only when a bound item has a non-empty title; otherwise only the
        // default long-click handling runs.
        if (menuItem != null && !TextUtils.isEmpty(menuItem.getTitle())) {

            int[] location = new int[2];
            Rect r = new Rect();
            getLocationOnScreen(location);
            getWindowVisibleDisplayFrame(r);

            final Context context = getContext();
            final int width = getWidth();
            final int height = getHeight();
            final int yPos = location[1] + (height / 2);
            final int dim = context.getResources().getDisplayMetrics().widthPixels;

            // yPos is the view's vertical centre on screen; for example, top 40 and height 56 give
            // 68.
            final Toast cheatSheet = Toast.makeText(context, menuItem.getTitle(), Toast.LENGTH_SHORT);
            // A centre above the visible frame height puts the toast at the top end, offset from
            // the right edge to the view's centre: dim 1080, left 900 and width 120 give 120.
            if (yPos < r.height()) {
                // Show along the top; follow action buttons
                cheatSheet.setGravity(Gravity.END | Gravity.TOP, dim - location[0] - width / 2, height);
            } else {
                // Show along the bottom center
                cheatSheet.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, height);
            }

            cheatSheet.show();
        }

        // Default long-click handling still runs after the toast, so long-click listeners also
        // fire.
        return super.performLongClick();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // With no bound item, only the view's own state changes.
        if (menuItem != null) menuItem.setEnabled(enabled);

        super.setEnabled(enabled);
    }

    public void setMenuItem(MenuItem menuItem) {

        // Binding the same item again does nothing, so the icon and title are not reloaded; a null
        // item fails at getActionView.
        if (this.menuItem != menuItem) {
            this.menuItem = menuItem;

            View customActionView = menuItem.getActionView();
            if (customActionView == null) {
                menuItem.setActionView(this);
                customActionView = this;
            }

            // State is copied only when this view is the item's action view; super.setEnabled
            // avoids writing the value back to the item.
            if (customActionView == this) {
                super.setEnabled(menuItem.isEnabled());
                setVisible(menuItem.isVisible());

                // The icon takes priority, and the title is shown only when there is no icon.
                if (menuItem.getIcon() != null) {
                    iconView.setImageDrawable(menuItem.getIcon());
                } else if (menuItem.getTitle() != null) {
                    titleView.setText(menuItem.getTitle());
                }
            }
        }
    }

    public void setOnMenuItemClick(MenuItem.OnMenuItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setVisible(boolean visible) {
        if (menuItem != null) menuItem.setVisible(visible);

        // GONE rather than INVISIBLE, so a hidden action takes no layout space.
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
