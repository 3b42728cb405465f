/*
 * Shows one bottom-centred floating button inside a CoordinatorLayout, moved by a
 * BottomNavigationViewBehavior. It raises the button's bottom margin while a watched
 * RecyclerView's content fits on screen. attachScrollListeners feeds child attach, detach and
 * scroll events into updateButtonMargin, which compares the list's full scroll range with the
 * container height. Shared fields remember the last direction and overflow state, so the margin is
 * remeasured only when the direction is unknown or changes, and relaid out only when the value
 * differs.
 */
package com.bellalor.core.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseListAdapter;

import com.bellalor.core.ui.widget.behavior.BottomNavigationViewBehavior;
import com.bellalor.core.util.ViewUtils;

import res.DimenRes;
import app.resources3.StringRes;
import app.resources3.StyleRes;

public class FloatingCreateVacancyButtonView extends LinearLayout {
    private Button button;
    private BottomNavigationViewBehavior.BottomNavigationScrollListener scrollListener;
    private BottomNavigationViewBehavior behavior;
    int defaultMargin = ViewUtils.dpToPx(16);
    boolean contentOverflows = true;
    /**
     * Null when no vertical movement is known, true for a positive dy, false for a negative one.
     */
    Boolean scrollDirection;
    /**
     * Last non-null scrollDirection already handled by updateButtonMargin.
     */
    boolean lastDirection;
    int buttonHeight = ViewUtils.dpToPx(42);
    /**
     * Margin last applied to the button, compared so requestLayout runs only on a real change.
     */
    int currentBottomMargin = defaultMargin;

    public FloatingCreateVacancyButtonView(Context context) {
        super(context);
        initView();
    }

    public FloatingCreateVacancyButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    void updateButtonMargin(ViewGroup container, RecyclerView recyclerView) {
        // Continued scrolling in the same direction does no measuring.
        if (scrollDirection == null || !scrollDirection.equals(lastDirection)) {
            // Total content height is the scroll range plus both paddings plus the list bottom
            // padding. For example, 1200px of content in a 1600px container does not overflow, so
            // the margin grows to defaultMargin plus the bottom navigation height.
            int scrollRange = recyclerView.computeVerticalScrollRange() + recyclerView.getPaddingBottom() + recyclerView.getPaddingTop() + getResources().getDimensionPixelSize(DimenRes.listBottomPadding);
            int containerHeight = container.getHeight();
            final boolean newOverflow = scrollRange > containerHeight;
            // contentOverflows starts true, so a first check that finds overflowing content
            // changes nothing and the margin stays defaultMargin.
            if (contentOverflows != newOverflow) {
                // while the list fits on screen, keep the button above the bottom navigation
                final int bottomMargin = defaultMargin + (newOverflow ? 0 : getResources().getDimensionPixelSize(DimenRes.bottomNavigationHeight));
                if (currentBottomMargin != bottomMargin) {
                    ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).bottomMargin = bottomMargin;
                    button.requestLayout();
                    currentBottomMargin = bottomMargin;
                }
                contentOverflows = newOverflow;
            }
            if (scrollDirection != null) {
                // A null direction is not stored, so the next non-null direction is still compared
                // against the older one.
                lastDirection = scrollDirection;
            }
        }
    }

    public void attachScrollListeners(ViewGroup container, RecyclerView recyclerView, BaseListAdapter adapter) {
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                updateButtonMargin(container, recyclerView);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // With an empty adapter the state is reset. The next update then remeasures, finds
                // the empty list fits, and applies the raised margin if it is not already set.
                if (adapter.getDataSize() == 0) {
                    contentOverflows = true;
                    scrollDirection = null;
                }
                updateButtonMargin(container, recyclerView);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A zero dy clears the direction, which forces the following update to remeasure.
                scrollDirection = (dy == 0 ? null : dy > 0);
                updateButtonMargin(container, recyclerView);
            }
        });
    }

    public void setButtonClickListener(View.OnClickListener listener, BottomNavigationViewBehavior.BottomNavigationScrollListener scrollListener) {
        this.scrollListener = scrollListener;
        // The behavior holds its own listener reference, so the listener is passed to it as well
        // as stored here.
        behavior.setOnScrollListener(scrollListener);
        button.setOnClickListener(listener);
    }

    public void setOnScrollListener(final BottomNavigationViewBehavior.BottomNavigationScrollListener listener) {
        this.scrollListener = listener;
        behavior.setOnScrollListener(listener);
    }

    public void initView() {
        setOrientation(HORIZONTAL);
        final CoordinatorLayout.LayoutParams _lp =
                new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        _lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        behavior = new BottomNavigationViewBehavior(true, true, true, 400L, 0L);
        // scrollListener is still null at this point. setButtonClickListener or
        // setOnScrollListener later passes the real one to the behavior.
        behavior.setOnScrollListener(scrollListener);
        _lp.setBehavior(behavior.setFloatingView(this));
        setLayoutParams(_lp);

        // The view starts pushed down by the button height plus its bottom margin: 42dp + 16dp =
        // 58dp.
        setTranslationY(defaultMargin + buttonHeight);

        button = new Button(getContext(), null, 0, StyleRes.floatingButton);
        button.setGravity(Gravity.CENTER_VERTICAL);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        button.setAllCaps(false);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        button.setCompoundDrawablePadding(ViewUtils.dpToPx(5));
        button.setText(StringRes.createVacancy);
        // The fixed height is buttonHeight, the same value used in the initial
        // offset above.
        final LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, buttonHeight);
        // The bottom margin starts at defaultMargin, matching currentBottomMargin.
        // updateButtonMargin later changes only this value.
        buttonLayoutParams.setMargins(ViewUtils.dpToPx(12), 0, ViewUtils.dpToPx(12), defaultMargin);
        addView(button, buttonLayoutParams);
    }
}
