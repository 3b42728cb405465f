/*
 * Builds a bottom bar for a CoordinatorLayout from six equal-width tabs, added in code in a fixed
 * left-to-right order: search, favorite, responses, add, dialogs, profile. Text tabs share one
 * colour list, so the tab marked selected is drawn pink and the others cyan. The dialogs and
 * responses tabs keep their badges in fields so that counts can be updated later. setSelected
 * keeps exactly one tab selected, and showShowcase builds an intro sequence over the tabs,
 * choosing steps by user role. initView runs from both constructors and calls the empty onInit
 * hook last.
 */
package com.bellalor.android.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.bellalor.android.R;
import com.bellalor.android.ui.widget.BadgeDrawable;
import com.bellalor.android.ui.widget.BottomNavigationTextView;
import com.bellalor.android.ui.widget.DrawShadowLinearLayout;
import com.bellalor.android.ui.widget.behavior.BottomNavigationViewBehavior;
import com.bellalor.android.ui.widget.materialshowcaseview.MaterialShowcaseBuilder;
import com.bellalor.android.ui.widget.materialshowcaseview.ShowcaseConfig;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.ViewUtils;

public class BottomNavigationView extends DrawShadowLinearLayout {

    public View searchTab;
    public View favoriteTab;
    public ImageView addTab;
    public BottomNavigationTextView profileTab;
    public BottomNavigationTextView responsesTab;
    public BottomNavigationTextView dialogsTab;

    /**
     * Only these two badges are stored; the profile badge is reachable only through its tab.
     */
    BadgeDrawable vacanciesBadge;
    BadgeDrawable dialogsBadge;

    public BottomNavigationView(Context context) {
        super(context);
        initView();
    }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void addDialogsTab() {
        dialogsTab = new BottomNavigationTextView(getContext());
        // A zero width with weight 1 makes all six tabs share the bar's width equally.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.weight = 1;
        dialogsTab.setLayoutParams(layoutParams);
        dialogsTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_tab_dialogs, 0, 0);
        dialogsTab.setBackgroundResource(DrawableUtils.getSelectableBackground(getContext()));
        dialogsTab.setPadding(0, ViewUtils.dpToPx(8), 0, ViewUtils.dpToPx(5));
        dialogsTab.setText(R.string.main_tab_dialogs);
        dialogsTab.setTextColor(getColorStateList());
        dialogsTab.setTextSize(12);
        dialogsTab.setSelected(false);
        final BadgeDrawable.BadgeBuilder builder = BadgeDrawable.builder().beginConfig();
        builder.textColor(ContextCompat.getColor(getContext(), R.color.white_text));
        // 10 sp is converted to pixels and truncated to an int; for example, with a scaled density
        // of 2 it becomes 20 px.
        builder.fontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getContext().getResources().getDisplayMetrics()));
        // The badge starts with empty text; setBadgeCountForDialogsTab later sets both its text
        // and its visibility.
        dialogsBadge = builder.endConfig().build("", ContextCompat.getColor(getContext(), R.color.badge_blue_color));
        dialogsTab.setBadge(dialogsBadge, ViewUtils.dpToPx(6), ViewUtils.dpToPx(5), ViewUtils.dpToPx(6) + ViewUtils.dpToPx(15), ViewUtils.dpToPx(20));
        addView(dialogsTab);
    }

    private void addFavoriteTab() {
        favoriteTab = new BottomNavigationTextView(getContext());
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.weight = 1;
        favoriteTab.setLayoutParams(layoutParams);
        favoriteTab.setBackgroundResource(DrawableUtils.getSelectableBackground(getContext()));
        ((BottomNavigationTextView) favoriteTab).setCompoundDrawablePadding(ViewUtils.dpToPx(0));
        ((BottomNavigationTextView) favoriteTab).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_favorite_vacancies, 0, 0);
        ((BottomNavigationTextView) favoriteTab).setPadding(0, ViewUtils.dpToPx(8), 0, ViewUtils.dpToPx(5));
        ((BottomNavigationTextView) favoriteTab).setText(R.string.main_tab_favorite_vacancies);
        ((BottomNavigationTextView) favoriteTab).setTextColor(getColorStateList());
        ((BottomNavigationTextView) favoriteTab).setTextSize(12);
        // The favorite tab gets no badge.
        favoriteTab.setSelected(false);
        addView(favoriteTab);
    }

    private void addProfileTab() {
        profileTab = new BottomNavigationTextView(getContext());
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.weight = 1;
        profileTab.setLayoutParams(layoutParams);
        profileTab.setBackgroundResource(DrawableUtils.getSelectableBackground(getContext()));
        profileTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_tab_profile, 0, 0);
        profileTab.setPadding(0, ViewUtils.dpToPx(8), 0, ViewUtils.dpToPx(5));
        profileTab.setText(R.string.main_tab_profile);
        profileTab.setTextColor(getColorStateList());
        profileTab.setTextSize(12);
        profileTab.setSelected(false);
        final BadgeDrawable.BadgeBuilder builder = BadgeDrawable.builder().beginConfig();
        builder.textColor(ContextCompat.getColor(getContext(), R.color.white_text));
        builder.fontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getContext().getResources().getDisplayMetrics()));
        final BadgeDrawable badgeDrawable = builder.endConfig().build("", ContextCompat.getColor(getContext(), R.color.badge_blue_color));
        profileTab.setBadge(badgeDrawable, ViewUtils.dpToPx(6), ViewUtils.dpToPx(5), ViewUtils.dpToPx(6) + ViewUtils.dpToPx(15), ViewUtils.dpToPx(20));
        // The profile badge is given the fixed text "1", and no method in this class changes it
        // later.
        badgeDrawable.setText("1");
        addView(profileTab);
    }

    private void addResponsesTab() {
        responsesTab = new BottomNavigationTextView(getContext());
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.weight = 1;
        responsesTab.setLayoutParams(layoutParams);
        responsesTab.setBackgroundResource(DrawableUtils.getSelectableBackground(getContext()));
        responsesTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_tab_responses_vac, 0, 0);
        responsesTab.setPadding(0, ViewUtils.dpToPx(8), 0, ViewUtils.dpToPx(5));
        responsesTab.setText(R.string.main_tab_responses_vac);
        responsesTab.setTextColor(getColorStateList());
        responsesTab.setTextSize(12);
        responsesTab.setSelected(false);
        final BadgeDrawable.BadgeBuilder builder = BadgeDrawable.builder().beginConfig();
        builder.textColor(ContextCompat.getColor(getContext(), R.color.white_text));
        builder.fontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getContext().getResources().getDisplayMetrics()));
        vacanciesBadge = builder.endConfig().build("", ContextCompat.getColor(getContext(), R.color.badge_blue_color));
        responsesTab.setBadge(vacanciesBadge, ViewUtils.dpToPx(6), ViewUtils.dpToPx(5), ViewUtils.dpToPx(6) + ViewUtils.dpToPx(15), ViewUtils.dpToPx(20));
        addView(responsesTab);
    }

    private ColorStateList getColorStateList() {
        // ColorStateList uses the first matching state set, so checked or selected gives pink; the
        // empty set matches every state and must stay last to serve as the cyan default.
        return new ColorStateList(new int[][]{{android.R.attr.state_checked}, {android.R.attr.state_selected}, {}},
                new int[]{ContextCompat.getColor(getContext(), R.color.pink_text), ContextCompat.getColor(getContext(), R.color.pink_text), ContextCompat.getColor(getContext(), R.color.cyan_text)}
        );
    }

    private void addSearchTab() {
        searchTab = new BottomNavigationTextView(getContext());
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.weight = 1;
        searchTab.setLayoutParams(layoutParams);
        searchTab.setBackgroundResource(DrawableUtils.getSelectableBackground(getContext()));
        ((BottomNavigationTextView) searchTab).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_tab_search, 0, 0);
        ((BottomNavigationTextView) searchTab).setPadding(0, ViewUtils.dpToPx(8), 0, ViewUtils.dpToPx(5));
        ((BottomNavigationTextView) searchTab).setText(R.string.main_tab_search);
        ((BottomNavigationTextView) searchTab).setTextColor(getColorStateList());
        ((BottomNavigationTextView) searchTab).setTextSize(12);
        searchTab.setSelected(false);
        addView(searchTab);
    }

    /**
     * The add tab is a plain ImageView with 8 dp padding on each side, so it has no label, badge
     * or colour list.
     */
    private void addAddTab() {
        addTab = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.weight = 1;
        addTab.setImageResource(R.drawable.circle_add);
        addTab.setLayoutParams(layoutParams);
        addTab.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8));
        addTab.setBackgroundResource(DrawableUtils.getSelectableBackground(getContext()));
        addView(addTab);
    }

    private String getString2(int stringResId) {
        return getContext().getString(stringResId);
    }

    /**
     * The showcase shown to employers covers responses, search, add, dialogs and profile, in that
     * order; the one shown to workers skips add and covers search, favorite, responses, dialogs
     * and profile. Each step gets a target tab, a shared title, an icon, a description and a
     * button label. The builder is created with the "intro" key and a 400 ms delay, and it is
     * returned to the caller.
     */
    public MaterialShowcaseBuilder showShowcase(Activity activity, boolean forEmployer) {
        final ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(400);
        MaterialShowcaseBuilder sequence = new MaterialShowcaseBuilder(activity, "intro");
        sequence.setConfig(config);
        if (forEmployer) {
            // This must run after initView, because the tab fields are null until then.
            sequence.addItem(responsesTab, getString2(R.string.how_does_work_app), R.drawable.main_tab_briefcase, getString2(R.string.emloyer_showcase_responses_vac), getString2(R.string.ok3));
            sequence.addItem(searchTab, getString2(R.string.how_does_work_app), R.drawable.showcase_search, getString2(R.string.emloyer_showcase_search), getString2(R.string.ok1));
            sequence.addItem(addTab, getString2(R.string.how_does_work_app), R.drawable.new_job, getString2(R.string.emloyer_showcase_add_vac), getString2(R.string.ok5));
            sequence.addItem(dialogsTab, getString2(R.string.how_does_work_app), R.drawable.main_tab_message, getString2(R.string.emloyer_showcase_dialogs), getString2(R.string.ok2));
            sequence.addItem(profileTab, getString2(R.string.how_does_work_app), R.drawable.main_tab_user, getString2(R.string.emloyer_showcase_profile), getString2(R.string.ok4));
        } else {
            sequence.addItem(searchTab, getString2(R.string.how_does_work_app), R.drawable.showcase_search, getString2(R.string.worker_showcase_search), getString2(R.string.ok1));
            sequence.addItem(favoriteTab, getString2(R.string.how_does_work_app), R.drawable.tab_favorite_jobs, getString2(R.string.showcase_fav_jobs_desc), getString2(R.string.ok8));
            sequence.addItem(responsesTab, getString2(R.string.how_does_work_app), R.drawable.main_tab_briefcase, getString2(R.string.worker_showcase_responses_vac), getString2(R.string.ok2));
            sequence.addItem(dialogsTab, getString2(R.string.how_does_work_app), R.drawable.main_tab_message, getString2(R.string.worker_showcase_dialogs), getString2(R.string.ok3));
            sequence.addItem(profileTab, getString2(R.string.how_does_work_app), R.drawable.main_tab_user, getString2(R.string.worker_showcase_profile), getString2(R.string.ok4));
        }

        return sequence;
    }

    void initView() {
        CoordinatorLayout.LayoutParams coordinatorParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.bottom_navigation_view_height));
        // c_3 is set to Gravity.BOTTOM, and the behavior is attached to the same params.
        coordinatorParams.c_3 = Gravity.BOTTOM;
        coordinatorParams.setBehavior(new com.bellalor.android.ui.widget.behavior.BottomNavigationViewBehavior<>());
        setLayoutParams(coordinatorParams);
        setOrientation(HORIZONTAL);
        setPadding(0, ViewUtils.dpToPx(2), 0, 0);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));

        // A 2 dp shadow drawn 1 dp above the top edge goes with the 2 dp top padding set above.
        setShadowDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bottom_shadow));
        setShadowHeight(ViewUtils.dpToPx(2));
        setShadowTopOffset(ViewUtils.dpToPx(-1));
        // The call order here sets the on-screen tab order, and every tab field is filled before
        // onInit runs.
        addSearchTab();
        addFavoriteTab();
        addResponsesTab();
        addAddTab();
        addDialogsTab();
        addProfileTab();

        // onInit is an empty hook that runs after all tabs exist, so an override can use any tab
        // field.
        onInit();
    }

    public void onInit() {

    }

    public void setBadgeCountForDialogsTab(int dialogBadgeCount) {
        // A count of zero or less hides the badge, but its text is still set, for example to "0";
        // a count of 5 shows "5".
        dialogsTab.setBadgeVisible(dialogBadgeCount > 0);
        dialogsBadge.setText("" + dialogBadgeCount);
    }

    public void setBadgeCountForVacanciesTab(int vacanciesBadgeCount) {
        // This works like the dialogs badge, but applies to the responses tab and its stored
        // badge.
        responsesTab.setBadgeVisible(vacanciesBadgeCount > 0);
        vacanciesBadge.setText("" + vacanciesBadgeCount);
    }

    /**
     * selectedView is null until the first setSelected(View) call.
     */
    private View selectedView;

    /**
     * This overloads View.setSelected(boolean): it clears the previous tab's state and then
     * selects the given one, which switches its text colour to pink. Passing the already selected
     * tab leaves it selected, and a null tab throws.
     */
    public void setSelected(View tab) {
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        tab.setSelected(true);
        selectedView = tab;
    }

}
