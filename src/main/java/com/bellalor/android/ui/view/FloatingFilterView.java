/*
 * Floating row of two buttons, refine and subscribe, placed at the bottom centre of a
 * CoordinatorLayout through a BottomNavigationViewBehavior. attachListeners hooks a RecyclerView
 * so that each child attach, child detach or scroll calls adjustBottomMargin. That method checks
 * whether the list content plus the tab bar is taller than the root, and when it isn't, it raises
 * the refine button by the bottom navigation height. The fields hasOverflow, wasScrolledDown,
 * scrolledDown and bottomMargin carry state between those calls, while setSubscribed and
 * setBadgeCount only change the buttons' text and drawables.
 */
package com.bellalor.android.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.bellalor.android.R;
import com.bellalor.android.recycler.adapter.BaseRecyclerAdapter;
import com.bellalor.android.ui.widget.BadgeDrawable;
import com.bellalor.android.ui.widget.behavior.BottomNavigationViewBehavior;
import com.bellalor.android.util.ViewUtils;

public class FloatingFilterView extends LinearLayout {

    public FloatingFilterView(Context context) {
        super(context);
        init();
    }

    public FloatingFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MaterialButton refineButton;
    public MaterialButton subscribeButton;

    /**
     * Field initializers run after the superclass constructor but before the constructor body, so
     * these values are ready when init reads them.
     */
    int baseBottomMargin = ViewUtils.dpToPx(16);
    int buttonHeight = ViewUtils.dpToPx(42);

    boolean hasOverflow;
    boolean wasScrolledDown;
    /**
     * Direction of the latest scroll: true for down, false for up, and null when it is unknown or
     * has been reset.
     */
    Boolean scrolledDown;

    /**
     * Bottom margin last applied to refineButton; comparing against it skips needless relayouts.
     */
    int bottomMargin = baseBottomMargin;

    // Lifts the buttons above the bottom navigation while the list content doesn't fill the container
    void adjustBottomMargin(ViewGroup root, RecyclerView recycler) {
        // Skips the work when the scroll direction is known and matches the previous one. A null
        // direction always recomputes.
        if (scrolledDown != null && scrolledDown == wasScrolledDown) return;
        // Example in pixels: a scroll range of 800, no padding, a tab bar of 56 and a root of 1000
        // give 856 > 1000, which is false, so there is no overflow.
        boolean hasOverflow2 = recycler.computeVerticalScrollRange() + recycler.getPaddingBottom() + recycler.getPaddingTop() + getResources().getDimensionPixelSize(R.dimen.tab_bar_view_height) > root.getHeight();
        // Recomputes when overflow flips, and on every call without overflow. With overflow that
        // hasn't changed, nothing is done.
        if (hasOverflow != hasOverflow2 || !hasOverflow2) {
            // Without overflow the margin grows by the bottom navigation height; with overflow it
            // falls back to the base margin.
            int bottomMargin2 = baseBottomMargin + (hasOverflow2 ? 0 : getResources().getDimensionPixelSize(R.dimen.bottom_navigation_view_height));
            if (bottomMargin != bottomMargin2) {
                ((ViewGroup.MarginLayoutParams) refineButton.getLayoutParams()).bottomMargin = bottomMargin2;
                // Only refineButton's margin changes here; subscribeButton keeps its base margin.
                refineButton.requestLayout();
                bottomMargin = bottomMargin2;
            }
            hasOverflow = hasOverflow2;
        }
        if (scrolledDown != null)
            wasScrolledDown = scrolledDown;
    }

    void attachListeners(ViewGroup root, RecyclerView recycler, BaseRecyclerAdapter adapter) {
        recycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                adjustBottomMargin(root, recycler);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // With an empty adapter the state is reset, so the next call can't be skipped and
                // recomputes from no overflow.
                if (adapter.getDataItemCount() == 0) {
                    hasOverflow = false;
                    scrolledDown = null;
                }
                adjustBottomMargin(root, recycler);
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A zero dy counts as unknown, so a horizontal-only scroll doesn't cause the next
                // call to be skipped.
                scrolledDown = dy == 0 ? null : (dy > 0);
                adjustBottomMargin(root, recyclerView);
            }
        });
    }

    public void init() {
        setOrientation(HORIZONTAL);

        CoordinatorLayout.LayoutParams floatingFilterParams = new CoordinatorLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        floatingFilterParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

        behavior = new BottomNavigationViewBehavior<View>(true, true, true, 400, 0);
        // scrollListener is still null during construction; setOnScrollListener later forwards its
        // value to this behavior.
        behavior.setOnScrollListener(scrollListener);
        // The behavior returned by setFloatingView is the one installed on the layout params.
        floatingFilterParams.setBehavior(behavior.setFloatingView(this));
        setLayoutParams(floatingFilterParams);
        // Starts shifted 56dp downward from its laid-out position.
        setTranslationY(ViewUtils.dpToPx(56));

        refineButton = new MaterialButton(getContext());
        refineButton.setCompoundDrawablePadding(ViewUtils.dpToPx(10));
        refineButton.setAllCaps(true);
        refineButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        refineButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white_text));
        refineButton.setTypeface(Typeface.DEFAULT_BOLD);
        refineButton.setGravity(Gravity.CENTER_VERTICAL);
        refineButton.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(6), ViewUtils.dpToPx(8), ViewUtils.dpToPx(6));
        LinearLayout.LayoutParams floatingFilterButtonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, buttonHeight);
        // Starts at baseBottomMargin, which matches bottomMargin's initial value. The first call
        // without overflow therefore sees a difference and relayouts.
        floatingFilterButtonParams.setMargins(ViewUtils.dpToPx(12), 0, ViewUtils.dpToPx(12), baseBottomMargin);
        refineButton.setLayoutParams(floatingFilterButtonParams);
        addView(refineButton);

        subscribeButton = new MaterialButton(getContext());
        subscribeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        subscribeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white_text));
        subscribeButton.setTypeface(Typeface.DEFAULT_BOLD);
        subscribeButton.setGravity(Gravity.CENTER_VERTICAL);
        subscribeButton.setAllCaps(true);
        subscribeButton.setCompoundDrawablePadding(ViewUtils.dpToPx(5));
        subscribeButton.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(6), ViewUtils.dpToPx(8), ViewUtils.dpToPx(6));
        LinearLayout.LayoutParams floatingSubscribeButtonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, buttonHeight);
        floatingSubscribeButtonParams.setMargins(ViewUtils.dpToPx(12), 0, ViewUtils.dpToPx(12), baseBottomMargin);
        addView(subscribeButton, floatingSubscribeButtonParams);
    }

    public void setSubscribed(boolean subscribed) {
        subscribeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, subscribed ? R.drawable.ic_favorite_active20 : R.drawable.ic_favorite_passive20, 0);
        subscribeButton.setText(subscribed ? R.string.you_are_subscribed: R.string.save_search);
    }

    private BadgeDrawable badge;


    public void setBadgeCount(int count) {
        // The badge is built on the first positive count and reused afterwards. A zero count
        // removes it from the button but keeps the object, with its text emptied.
        if (this.badge == null && count > 0) {
            BadgeDrawable.BadgeBuilder badgeBuilder1 = BadgeDrawable.builder().beginConfig();
            badgeBuilder1.textColor(ContextCompat.getColor(getContext(), R.color.black_text));
            badgeBuilder1.font(Typeface.DEFAULT_BOLD);
            badgeBuilder1.fontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics()));
            badgeBuilder1.width(ViewUtils.dpToPx(16));
            badgeBuilder1.height(ViewUtils.dpToPx(16));
            this.badge = badgeBuilder1.endConfig().buildRound("", ContextCompat.getColor(getContext(), R.color.white));
        }
        if (this.badge != null) this.badge.setText("" + (count > 0 ? count : ""));
        // The label is picked from the screen size on every call.
        refineButton.setText(ViewUtils.isSmallScreen() ? R.string.refine : R.string.refine_search);

        refineButton.setCompoundDrawablesWithIntrinsicBounds(null, null, count > 0 ? this.badge : null, null);
    }

    private BottomNavigationViewBehavior.OnScrollListener scrollListener;

    private BottomNavigationViewBehavior behavior;

    public void setOnScrollListener(BottomNavigationViewBehavior.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
        // behavior is assigned in init, so after construction a new listener reaches it directly.
        if (behavior != null) behavior.setOnScrollListener(scrollListener);
    }
}
