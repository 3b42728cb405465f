/*
 * Shows a one-row bar with a filters button, a map/list toggle and a sort label, and reports the
 * user's choices through OnFiltersListener. Taps go from click lambdas to private handlers and
 * then to the listener. The filters button calls onFiltersClick, the toggle flips the mode through
 * setShowVacanciesOnMap, and the sort label opens a popup whose choice arrives as an item id. The
 * handlers read listener and searchSettings directly, so setListener must come before any tap, and
 * setSearchSettings before the sort menu is useful.
 */
package com.bellalor.android.candidate.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resources3.ColorRes;
import app.res.DrawableRes;
import uiresources.StringRes;
import app.res.ViewIds;

import com.bellalor.core.data.local.MetroStation;
import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.util.DrawableUtils;
import com.bellalor.core.util.ItemPicker;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import java.util.ArrayList;

public class FiltersView extends LinearLayout {
	public TextView mapToggleButton;
	TextView sortLabel;
	TextView filtersButton;
	/**
	 * Null until setSearchSettings is called, and showSortMenu checks for that case.
	 */
	SearchSettingsModel searchSettings;
	/**
	 * Starts false, which matches the initial show-map label on the toggle.
	 */
	boolean showVacanciesOnMap;
	OnFiltersListener listener;

	public FiltersView(Context context) {
		super(context);
		initViews();
	}

	public FiltersView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	/**
	 * Called from both constructors. The layout params set here make the bar full width and as
	 * tall as its content.
	 */
	void initViews() {
		setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.colorSurface));
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setOrientation(HORIZONTAL);

		{
			filtersButton = new TextView(getContext());
			filtersButton.setId(ViewIds.filtersButtonId);
			filtersButton.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(14), ViewUtils.dpToPx(8), ViewUtils.dpToPx(14));
			filtersButton.setGravity(Gravity.CENTER_VERTICAL);
			filtersButton.setEllipsize(TextUtils.TruncateAt.END);
			filtersButton.setLines(1);
			filtersButton.setTextColor(getResources().getColor(ColorRes.colorPrimaryText));
			filtersButton.setTextSize(14.f);
			filtersButton.setTypeface(Typeface.DEFAULT_BOLD);
			filtersButton.setText(StringRes.filtersButtonLabel);
			filtersButton.setBackgroundResource(DrawableUtils.getSelectableBorderlessResId(getContext()));
			final LinearLayout.LayoutParams lp_filtersButton = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp_filtersButton.leftMargin = ViewUtils.dpToPx(8);
			lp_filtersButton.rightMargin = ViewUtils.dpToPx(6);
			filtersButton.setLayoutParams(lp_filtersButton);
			addView(filtersButton);
			filtersButton.setOnClickListener(v -> onFiltersButtonClick(v));
		}
		{
			mapToggleButton = new TextView(getContext());
			mapToggleButton.setId(ViewIds.mapToggleButtonId);
			mapToggleButton.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(14), ViewUtils.dpToPx(8), ViewUtils.dpToPx(14));
			mapToggleButton.setGravity(Gravity.CENTER_VERTICAL);
			mapToggleButton.setEllipsize(TextUtils.TruncateAt.END);
			mapToggleButton.setLines(1);
			mapToggleButton.setTextColor(getResources().getColor(ColorRes.colorPrimaryText));
			mapToggleButton.setTextSize(14.f);
			mapToggleButton.setTypeface(Typeface.DEFAULT_BOLD);
			mapToggleButton.setText(StringRes.showMapLabel);
			mapToggleButton.setBackgroundResource(DrawableUtils.getSelectableBorderlessResId(getContext()));
			final LinearLayout.LayoutParams lp_mapToggleButton = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp_mapToggleButton.leftMargin = ViewUtils.dpToPx(8);
			lp_mapToggleButton.rightMargin = ViewUtils.dpToPx(6);
			mapToggleButton.setLayoutParams(lp_mapToggleButton);
			addView(mapToggleButton);

			mapToggleButton.setOnClickListener(v -> onMapToggleClick(v));
		}
		{
			// The sort label sits in a FrameLayout that takes the remaining width (width 0, weight
			// 1), so END gravity pushes the label to the right end while the two buttons keep
			// their natural width.
			final FrameLayout container = new FrameLayout(getContext());

			final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
			lp.leftMargin = ViewUtils.dpToPx(8);
			lp.rightMargin = ViewUtils.dpToPx(8);
			lp.weight = 1;
			{
				sortLabel = new TextView(getContext());
				sortLabel.setId(ViewIds.sortLabelId);
				sortLabel.setEllipsize(TextUtils.TruncateAt.END);
				sortLabel.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
				sortLabel.setLines(1);
				sortLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.drawableArrowDown, 0);
				sortLabel.setCompoundDrawablePadding(ViewUtils.dpToPx(8));
				sortLabel.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(14), ViewUtils.dpToPx(8), ViewUtils.dpToPx(14));
				sortLabel.setTextColor(getResources().getColor(ColorRes.colorPrimaryText));
				sortLabel.setTextSize(14.f);
				sortLabel.setTypeface(Typeface.DEFAULT_BOLD);
				sortLabel.setBackgroundResource(DrawableUtils.getSelectableBorderlessResId(getContext()));
				final FrameLayout.LayoutParams lp_sortLabel = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				lp_sortLabel.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
				sortLabel.setLayoutParams(lp_sortLabel);
				container.addView(sortLabel);
			}
			container.setLayoutParams(lp);
			addView(container);
			sortLabel.setOnClickListener(v -> showSortMenu(v));
		}
	}

	@SuppressLint("RestrictedApi")
	private void showSortMenu(View anchorView) {
		// Without settings the current sort is unknown, so the menu is not shown and the case is
		// logged as an exception.
		if (searchSettings == null) {
			Logger2.logException(new Exception("searchSettingsModel == null"));
			return;
		}
		// Items are added in an instance initializer of an anonymous ArrayList, where getContext
		// still resolves to this view. Ids 0 (default), 1 (distance) and 2 (fresh) are what
		// onSortItemClick forwards. An item is marked and given the check icon when it matches the
		// current sort. For example, a recruiter whose metro names come back non-null and whose
		// sort is "fresh" sees only the fresh item, checked.
		ItemPicker.showPopupMenu(anchorView, new ArrayList<ItemPicker.PickerItem>() {{
			boolean isRecruiter = UserRole.isRecruiter();
			// Default sorting is offered only to users who are not recruiters.
			if (!isRecruiter) {
				add(new ItemPicker.PickerItem(0, getContext().getString(StringRes.sortByDefault), TextHelper.isEmpty2(searchSettings.getSort()), TextHelper.isEmpty2(searchSettings.getSort()) ? ContextCompat.getDrawable(getContext(), DrawableRes.checkIcon) : null));
			}
			// Distance sorting is offered only when getTransliteratedNames returns null for the
			// selected metro stations.
			if (MetroStation.getTransliteratedNames(searchSettings.getSelectedMetroStations()) == null) {
				add(new ItemPicker.PickerItem(1, getContext().getString(StringRes.sortByDistance), "distance".equals(searchSettings.getSort()), "distance".equals(searchSettings.getSort()) ? ContextCompat.getDrawable(getContext(), DrawableRes.checkIcon) : null));
			}
			add(new ItemPicker.PickerItem(2, getContext().getString(StringRes.sortByFresh), "fresh".equals(searchSettings.getSort()), "fresh".equals(searchSettings.getSort()) ? ContextCompat.getDrawable(getContext(), DrawableRes.checkIcon) : null));
		}}, item -> onSortItemClick(item));
	}

	private void onFiltersButtonClick(View view) {
		listener.onFiltersClick();
	}

	private void onMapToggleClick(View view) {
		setShowVacanciesOnMap(!showVacanciesOnMap);
	}

	private void onSortItemClick(ItemPicker.PickerItem item) {
		listener.onSortOptionSelected(item.itemId);
	}

	private void updateMapToggle(boolean show) {
		// In list mode the sort label is visible and the toggle offers the map. In map mode the
		// label is removed from layout with GONE and the toggle offers the list, but its weighted
		// container keeps its space.
		if (!show) {
			sortLabel.setVisibility(View.VISIBLE);
			mapToggleButton.setText(StringRes.showMapLabel);
		} else {
			sortLabel.setVisibility(View.GONE);
			mapToggleButton.setText(StringRes.showListLabel);
		}
	}

	public void setSearchSettings(SearchSettingsModel searchSettings) {
		this.searchSettings = searchSettings;
		// searchSettings must not be null here. A sort value that matches none of the three cases
		// leaves the label's previous text in place.
		if (TextHelper.isEmpty2(searchSettings.getSort())) sortLabel.setText(StringRes.sortByDefault);
		else if ("distance".equals(searchSettings.getSort())) sortLabel.setText(StringRes.sortByDistance);
		else if ("fresh".equals(searchSettings.getSort())) sortLabel.setText(StringRes.sortByFresh);
	}

	public void updateFiltersLabel(SearchSettingsModel searchSettings) {
		// Null settings leave the button text unchanged.
		if (searchSettings == null) return;

		final SpanTextBuilder spanTextBuilder = SpanTextBuilder.create()
				.appendStyledText(getContext().getString(StringRes.filtersButtonLabel), true, 14.f, ContextCompat.getColor(getContext(), ColorRes.colorPrimaryText));
		// With a positive count such as 3, the text becomes the bold label, a non-breaking space
		// and a badge reading "3". With a count of 0 only the label remains.
		if (searchSettings.getFiltersCount() > 0) {
			spanTextBuilder.appendStyledText(TextHelper.NBSP, false, 14.f, 0)
					.appendBadge(getContext(), String.valueOf(searchSettings.getFiltersCount()), 10, ContextCompat.getColor(getContext(), ColorRes.colorFiltersBadgeFill), ContextCompat.getColor(getContext(), ColorRes.colorFiltersBadgeText), ViewUtils.dpToPx(4), ViewUtils.dpToPx(4), ViewUtils.dpToPx(3), ViewUtils.dpToPx(4), ViewUtils.dpToPx(3));
		}
		filtersButton.setText(spanTextBuilder.build());
	}

	public void setShowVacanciesOnMap(boolean showVacanciesOnMap) {
		// Setting the same value again does nothing, so the listener hears only real changes, and
		// it hears of them before the labels are updated.
		if (this.showVacanciesOnMap == showVacanciesOnMap) return;
		this.showVacanciesOnMap = showVacanciesOnMap;
		listener.onMapToggled(this.showVacanciesOnMap);
		updateMapToggle(this.showVacanciesOnMap);
	}

	public void setListener(OnFiltersListener listener) {
		this.listener = listener;
	}

	/**
	 * sortOption is the picker item id: 0, 1 or 2.
	 */
	public interface OnFiltersListener {
		void onSortOptionSelected(int sortOption);
		void onFiltersClick();
		void onMapToggled(boolean toggled);
	}
}
