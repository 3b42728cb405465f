/*
 * Builds a bottom navigation bar of equal-width text tabs on top of BaseBottomNavigationView and
 * keeps a count badge on the vacancies tab. initView runs the base setup and then each add method,
 * which creates one tab and appends it with addView, so the call order sets the tab order. The
 * first, second and vacancies tabs are kept in public fields. setBadgeCountForVacanciesTab updates
 * the badge drawable that addVacanciesTab creates.
 */
package com.bellalor.android.candidate.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.resources3.ColorRes;
import app.resources3.IconIds;
import app.resources3.ResourceIds;
import resources.StringRes;

import com.bellalor.core.ui.view.BaseBottomNavigationView;
import com.bellalor.core.ui.widget.BottomNavigationTextView;
import com.bellalor.core.ui.widget.LetterShapeDrawable;
import com.bellalor.core.util.DrawableUtils;
import com.bellalor.core.util.ViewUtils;

public class CandidateBottomNavigationView extends BaseBottomNavigationView {
	public BottomNavigationTextView vacanciesTab;
	/**
	 * Created in addVacanciesTab and null until initView has run, so setBadgeCountForVacanciesTab
	 * must not be called before that.
	 */
	private LetterShapeDrawable vacanciesBadge;
	public View firstTab;
	public View secondTab;

	public CandidateBottomNavigationView(final Context context) {
		super(context);
	}

	@Override
	public void initView() {
		// Base setup runs first, before any tab is appended.
		super.initView();

		addFirstTab();
		addSecondTab();
		addVacanciesTab();
		addDialogsTab();
		addJobsTab();
	}

	public void addFirstTab() {
		BottomNavigationTextView tab = new BottomNavigationTextView(getContext());
		firstTab = tab;
		// Zero width with weight 1 gives every tab an equal share of the bar's width, as long as
		// each tab gets the same weight, as here.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		lp.weight = 1;
		tab.setLayoutParams(lp);
		tab.setBackgroundResource(DrawableUtils.getSelectableBorderlessResId(getContext()));

		// Leaves 8dp above the top icon and 5dp below the label.
		tab.setPadding(0, ViewUtils.dpToPx(8), 0, ViewUtils.dpToPx(5));

		tab.setCompoundDrawablesWithIntrinsicBounds(0, IconIds.tabIcon, 0, 0);
		tab.setText(StringRes.tabFirstLabel);
		tab.setTextColor(getColorStateList());
		tab.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		// Every tab starts unselected.
		tab.setSelected(false);
		tab.setId(ResourceIds.firstTabId);
		addView(tab);
	}

	private void addSecondTab() {
		BottomNavigationTextView tab = new BottomNavigationTextView(getContext());
		secondTab = tab;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		lp.weight = 1;
		tab.setLayoutParams(lp);
		tab.setBackgroundResource(DrawableUtils.getSelectableBorderlessResId(getContext()));

		tab.setPadding(0, ViewUtils.dpToPx(8), 0, ViewUtils.dpToPx(5));

		tab.setCompoundDrawablesWithIntrinsicBounds(0, IconIds.secondTabIcon, 0, 0);
		tab.setText(StringRes.tabSecondLabel);
		tab.setTextColor(getColorStateList());
		tab.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		tab.setSelected(false);
		tab.setId(ResourceIds.secondTabId);
		addView(tab);
	}

	private void addVacanciesTab() {
		vacanciesTab = new BottomNavigationTextView(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		lp.weight = 1;
		vacanciesTab.setLayoutParams(lp);
		vacanciesTab.setBackgroundResource(DrawableUtils.getSelectableBorderlessResId(getContext()));

		vacanciesTab.setPadding(0, ViewUtils.dpToPx(8), 0, ViewUtils.dpToPx(5));

		vacanciesTab.setCompoundDrawablesWithIntrinsicBounds(0, IconIds.tabIcon, 0, 0);
		vacanciesTab.setText(StringRes.tabVacanciesLabel);
		vacanciesTab.setTextColor(getColorStateList());
		vacanciesTab.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
		vacanciesTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		vacanciesTab.setSelected(false);

		// The badge starts with empty text, so it shows nothing until a count is set. The 10sp
		// font size is converted to pixels with the current display metrics and truncated to an
		// int.
		vacanciesBadge = LetterShapeDrawable.builder()
				.config()
				.fontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getContext().getResources().getDisplayMetrics()))
				.textColor(ContextCompat.getColor(getContext(), ColorRes.colorVacanciesBadgeText))
				.toBuildStep()
				.buildRect("", ContextCompat.getColor(getContext(), ColorRes.colorVacanciesBadgeFill));

		// Values are passed in pixels through dpToPx. The third one is 6dp plus 15dp, which is
		// 21dp.
		vacanciesTab.setIcon(vacanciesBadge, ViewUtils.dpToPx(6), ViewUtils.dpToPx(5), ViewUtils.dpToPx(6) + ViewUtils.dpToPx(15), ViewUtils.dpToPx(20));


		vacanciesTab.setId(ResourceIds.vacanciesTabId);
		addView(vacanciesTab);
	}

	public void setBadgeCountForVacanciesTab(int count) {
		// The badge is visible only for a positive count. A count of 3 shows "3", while 0 or a
		// negative count hides the badge, though its text is still set, for example to "0".
		vacanciesTab.setIconVisible(count > 0);
		final String countStr = "" + count;
		vacanciesBadge.setText(countStr);
	}
}
