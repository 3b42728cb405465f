/*
 * Shows a floating row of two buttons, a main button with an optional count badge and an
 * expand/collapse toggle, anchored at the bottom centre of a CoordinatorLayout through a
 * BottomNavigationViewBehavior. attachScrollListeners hooks a RecyclerView so that child attach,
 * detach and scroll events call updateBottomMargin. That method adds an extra gap under the main
 * button while the list content fits on screen. The scroll-state fields are shared between those
 * callbacks and updateBottomMargin. The scroll listener is supplied later through
 * setClickListeners or setOnScrollListener, and both pass it on to the behavior.
 */
package com.bellalor.android.candidate.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseListAdapter;

import app.resources3.ColorRes;
import resources.DimenRes;
import app.resources3.IconIds;
import app.resources3.ResourceIds;
import resources.StringRes;
import app.resources3.StyleRes;

import com.bellalor.core.ui.widget.LetterShapeDrawable;
import com.bellalor.core.ui.widget.behavior.BottomNavigationViewBehavior;
import com.bellalor.core.util.ViewUtils;

public class FloatingFilterView extends LinearLayout {
	private Button mainButton, toggleButton;
	private LetterShapeDrawable badge;
	int buttonMargin = ViewUtils.dpToPx(16);
	int buttonHeight = ViewUtils.dpToPx(42);
	/**
	 * Last bottom margin applied to mainButton, kept so a layout is requested only when the value
	 * changes.
	 */
	int bottomMargin = buttonMargin;
	/**
	 * True for dy > 0 and false for dy < 0. Null when there was no vertical movement or when the
	 * adapter was emptied.
	 */
	Boolean scrollDirection;
	/**
	 * Starts true, which matches the initial margin without the extra gap.
	 */
	boolean contentScrollable = true;
	boolean lastScrollDirection;
	private BottomNavigationViewBehavior.BottomNavigationScrollListener scrollListener;
	private BottomNavigationViewBehavior behavior;

	public FloatingFilterView(Context context) {
		super(context);
		initViews();
	}

	void updateBottomMargin(ViewGroup container, RecyclerView recyclerView) {
		// Skip while scrolling on in the same direction
		if (scrollDirection != null && scrollDirection == lastScrollDirection) return;

		// Estimated full content height is the scroll range plus the vertical padding plus the
		// bottom navigation height. For example, a 1500px range, no padding and a 150px navigation
		// give 1650px, which does not exceed an 1800px container, so the content counts as not
		// scrollable.
		final int contentHeight = recyclerView.computeVerticalScrollRange() + recyclerView.getPaddingBottom() + recyclerView.getPaddingTop() + getResources().getDimensionPixelSize(DimenRes.dimenBottomNavHeight);
		boolean contentScrollable = contentHeight > container.getHeight();
		if (this.contentScrollable != contentScrollable) {
			// Scrollable content keeps the plain 16dp margin, while content that fits gets the
			// floating gap added on top.
			final int newBottomMargin = buttonMargin + (contentScrollable ? 0 : getResources().getDimensionPixelSize(DimenRes.dimenFloatingGap));
			// Only the main button's margin changes; the toggle keeps its own bottom margin.
			if (bottomMargin != newBottomMargin) {
				((MarginLayoutParams) mainButton.getLayoutParams()).bottomMargin = newBottomMargin;
				mainButton.requestLayout();
				bottomMargin = newBottomMargin;
			}
			this.contentScrollable = contentScrollable;
		}
		// A null direction does not overwrite the last one, so a later scroll in that same
		// direction is still skipped.
		if (scrollDirection != null) {
			lastScrollDirection = scrollDirection;
		}
	}

	void attachScrollListeners(ViewGroup container, RecyclerView recyclerView, BaseListAdapter baseListAdapter) {
		recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(@NonNull View view) {
				updateBottomMargin(container, recyclerView);
			}

			@Override
			public void onChildViewDetachedFromWindow(@NonNull View view) {
				// An empty adapter resets the state to scrollable with no direction, so the skip
				// check is bypassed and this update recomputes the margin.
				if (baseListAdapter.getDataSize() == 0) {
					contentScrollable = true;
					scrollDirection = null;
				}
				updateBottomMargin(container, recyclerView);
			}
		});
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				// A dy of 0 clears the direction, which lets updateBottomMargin run even when the
				// last recorded direction was the same.
				scrollDirection = dy == 0 ? null : (dy > 0);
				updateBottomMargin(container, recyclerView);
			}
		});
	}

	public void setClickListeners(OnClickListener toggleClickListener, OnClickListener mainButtonClickListener, BottomNavigationViewBehavior.BottomNavigationScrollListener scrollListener) {
		toggleButton.setOnClickListener(toggleClickListener);
		mainButton.setOnClickListener(mainButtonClickListener);
		this.scrollListener = scrollListener;
		behavior.setOnScrollListener(scrollListener);
	}

	public FloatingFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	public void initViews() {
		setOrientation(LinearLayout.HORIZONTAL);

		CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		// Lifts the view above the bottom navigation by that dimension.
		lp.bottomMargin = getResources().getDimensionPixelSize(DimenRes.bottomNavigationHeight);
		behavior = new BottomNavigationViewBehavior(true, true, true, 400, 0);
		// scrollListener is still null here; a real one arrives through setClickListeners or
		// setOnScrollListener.
		behavior.setOnScrollListener(scrollListener);
		lp.setBehavior(behavior.setFloatingView(this));
		setLayoutParams(lp);

		// Starts 114dp (16 + 42 + 56) below its laid-out position, which is the button height plus its
		// bottom margin and its own margin over the bottom navigation.
		setTranslationY(buttonMargin + buttonHeight + lp.bottomMargin);

		mainButton = new Button(getContext(), null, 0, StyleRes.styleButton);
		mainButton.setCompoundDrawablePadding(ViewUtils.dpToPx(10));
		mainButton.setId(ResourceIds.mainButtonId);
		mainButton.setAllCaps(false);
		mainButton.setTypeface(Typeface.DEFAULT_BOLD);
		mainButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		mainButton.setGravity(Gravity.CENTER_VERTICAL);

		// Fixed 42dp height with 12dp side margins, plus the 16dp bottom margin that
		// updateBottomMargin later adjusts.
		LayoutParams lp4_mainButton = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, buttonHeight);
		lp4_mainButton.setMargins(ViewUtils.dpToPx(12), 0, ViewUtils.dpToPx(12), buttonMargin);
		mainButton.setLayoutParams(lp4_mainButton);
		addView(mainButton);


		toggleButton = new Button(getContext(), null, 0, StyleRes.styleButton);

		toggleButton.setGravity(Gravity.CENTER_VERTICAL);
		toggleButton.setTypeface(Typeface.DEFAULT_BOLD);
		toggleButton.setAllCaps(false);
		toggleButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

		toggleButton.setCompoundDrawablePadding(ViewUtils.dpToPx(5));

		LayoutParams lp4_collapseButton = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, buttonHeight);
		lp4_collapseButton.setMargins(ViewUtils.dpToPx(12), 0, ViewUtils.dpToPx(12), buttonMargin);
		// The toggle gets the same size and margins, passed straight to addView.
		addView(toggleButton, lp4_collapseButton);
	}

	public void setToggleState(boolean expanded) {
		// Expanded shows the collapse icon and label at the end of the text; collapsed shows the
		// expand ones.
		toggleButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, expanded ? IconIds.collapseIcon : IconIds.expandIcon, 0);
		toggleButton.setText(expanded ? StringRes.labelCollapse : StringRes.labelExpand);
	}

	public void setBadgeCount(int badgeCount) {
		// The badge is created on the first positive count and reused after that.
		if (badge == null && badgeCount > 0) {
			// A 16dp circle (buildRect gives the oval shape) in the fill colour, with bold 14dp text.
			badge = LetterShapeDrawable.builder().config()
					.textColor(ContextCompat.getColor(getContext(), ColorRes.colorFloatingBadgeText))
					.font(Typeface.DEFAULT_BOLD)
					.fontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getContext().getResources().getDisplayMetrics()))
					.width(ViewUtils.dpToPx(16))
					.height(ViewUtils.dpToPx(16))
					.toBuildStep()
					.buildRect("", ContextCompat.getColor(getContext(), ColorRes.colorFloatingBadgeFill));
		}
		// A count of 0 or less clears the text, so 5 gives "5" and 0 gives an empty badge.
		if (badge != null) badge.setText(""+(badgeCount > 0 ? badgeCount : ""));

		mainButton.setText(ViewUtils.isSmallScreen() ? StringRes.labelShortButton : StringRes.labelLongButton);
		// The badge is attached at the end of the button only for a positive count, so
		// setBadgeCount(5) followed by setBadgeCount(0) keeps the drawable but removes it from the
		// button.
		mainButton.setCompoundDrawablesWithIntrinsicBounds(null, null, badgeCount > 0 ? badge : null, null);
	}

	public void setOnScrollListener(BottomNavigationViewBehavior.BottomNavigationScrollListener listener) {
		scrollListener = listener;
		behavior.setOnScrollListener(listener);
	}
}
