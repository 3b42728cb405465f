/*
 * Builds a horizontal bottom bar meant for a CoordinatorLayout; each constructor styles it in
 * initView and attaches a BottomNavigationViewBehavior. Callers then add tabs with addDialogsTab
 * and addJobsTab. Each adds an equal-width text tab with a top icon, the shared color selector and
 * a corner badge drawable. Only the dialogs badge is kept in a field, for
 * setBadgeCountForDialogsTab, and setSelected(View) moves the selected state from one tab to the
 * next.
 */
package com.bellalor.core.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.bellalor.core.ui.widget.LetterShapeDrawable;
import com.bellalor.core.ui.widget.BottomNavigationTextView;
import com.bellalor.core.ui.widget.behavior.BottomNavigationViewBehavior;
import com.bellalor.core.util.DrawableUtils;
import com.bellalor.core.util.ViewUtils;

import app.resources3.ColorRes;
import resources.DimenRes;
import app.resources3.IconIds;
import app.resources3.ResourceIds;
import app.resources3.StringRes;

public class BaseBottomNavigationView extends LinearLayout {

    public BottomNavigationTextView dialogsTab;
    public BottomNavigationTextView jobsTab;
    /**
     * Badge of the dialogs tab only. It stays null until addDialogsTab runs, so
     * setBadgeCountForDialogsTab must come after that call.
     */
    LetterShapeDrawable badge;
    /**
     * Null until the first setSelected(View) call.
     */
    private View selectedTab;

    public BaseBottomNavigationView(Context context) {
        super(context);

        initView();
    }

    public BaseBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public void addDialogsTab() {
        // setup dialogs tab
        dialogsTab = new BottomNavigationTextView(getContext());
        // Width 0 with weight 1 makes the tabs share the bar equally, so two tabs on a 360 px bar
        // get 180 px each.
        LayoutParams lp2 = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        lp2.gravity = Gravity.CENTER;
        lp2.weight = 1;
        dialogsTab.setLayoutParams(lp2);
        dialogsTab.setCompoundDrawablesWithIntrinsicBounds(0, IconIds.tabDialogs, 0, 0);
        dialogsTab.setBackgroundResource(DrawableUtils.getSelectableBorderlessResId(getContext()));
        dialogsTab.setPadding(0, ViewUtils.dpToPx(8), 0, ViewUtils.dpToPx(5));
        dialogsTab.setText(StringRes.tabDialogs);
        dialogsTab.setTextColor(getColorStateList());
        dialogsTab.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        dialogsTab.setTextSize(11);
        dialogsTab.setSelected(false);
        // The badge starts with empty text; setBadgeCountForDialogsTab fills in the count later.
        badge = ((LetterShapeDrawable.Builder) LetterShapeDrawable.builder()
                .config()
                .textColor(ContextCompat.getColor(getContext(), ColorRes.badgeText))
                .fontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getContext().getResources().getDisplayMetrics()))
                .toBuildStep())
                .build("", ContextCompat.getColor(getContext(), ColorRes.badgeBackground));
        dialogsTab.setIcon(badge, ViewUtils.dpToPx(6), ViewUtils.dpToPx(5), (ViewUtils.dpToPx(6) + ViewUtils.dpToPx(15)), ViewUtils.dpToPx(20));
        dialogsTab.setId(ResourceIds.tabDialogs);
        addView(dialogsTab);
    }


    public void addJobsTab() {
        // setup jobs tab
        jobsTab = new BottomNavigationTextView(getContext());
        LayoutParams lp1 = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        lp1.gravity = Gravity.CENTER;
        lp1.weight = 1;
        jobsTab.setLayoutParams(lp1);
        jobsTab.setBackgroundResource(DrawableUtils.getSelectableBorderlessResId(getContext()));
        jobsTab.setCompoundDrawablesWithIntrinsicBounds(0, IconIds.tabJobs, 0, 0);
        jobsTab.setPadding(0, ViewUtils.dpToPx(8), 0, ViewUtils.dpToPx(5));
        jobsTab.setText(StringRes.tabJobs);
        jobsTab.setTextColor(getColorStateList());
        jobsTab.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        jobsTab.setTextSize(11);
        jobsTab.setSelected(false);
        // This badge lives only in a local variable, so this class cannot update it later; it is
        // created showing "1".
        LetterShapeDrawable badge = ((LetterShapeDrawable.Builder) LetterShapeDrawable.builder()
                .config()
                .textColor(ContextCompat.getColor(getContext(), ColorRes.badgeText))
                .fontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getContext().getResources().getDisplayMetrics()))
                .toBuildStep())
                .build("", ContextCompat.getColor(getContext(), ColorRes.badgeBackground));
        jobsTab.setIcon(badge, ViewUtils.dpToPx(6), ViewUtils.dpToPx(5), (ViewUtils.dpToPx(6) + ViewUtils.dpToPx(15)), ViewUtils.dpToPx(20));
        badge.setText("1");
        jobsTab.setId(ResourceIds.tabJobs);
        addView(jobsTab);
    }

    public void initView() {
        // The height comes from a dimension resource, and gravity BOTTOM pins the bar to the
        // bottom. These CoordinatorLayout params and the behavior only take effect when the parent
        // is a CoordinatorLayout.
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(DimenRes.bottomNavigationHeight));
        lp.gravity = Gravity.BOTTOM;
        BottomNavigationViewBehavior bnvb = new BottomNavigationViewBehavior();
        lp.setBehavior(bnvb);
        setLayoutParams(lp);
        setOrientation(HORIZONTAL);
        setPadding(0, ViewUtils.dpToPx(2), 0, 0);
        setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.background));
        final int outlineInset = getResources().getDimensionPixelSize(DimenRes.bottomNavigationElevation);
        // the outline reaches above the view so the shadow is drawn on its top edge
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The rect starts outlineInset pixels above the view: an 8 px dimension gives a
                // rect from y = -8 down to the view height.
                outline.setRect(0, -outlineInset, view.getWidth(), view.getHeight());
                outline.setAlpha(0.99f);
            }
        });
        setClipToOutline(true);
        // One dimension serves as both elevation and outline inset.
        ViewCompat.setElevation(this, outlineInset);
    }


    /**
     * ColorStateList uses the first state set a view matches. A checked or selected tab gets
     * tabSelected, and the empty set last catches every other state with tabUnselected.
     */
    public ColorStateList getColorStateList() {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{android.R.attr.state_selected},
                new int[]{}
        };
        int[] colors = new int[]{
                ContextCompat.getColor(getContext(), ColorRes.tabSelected),
                ContextCompat.getColor(getContext(), ColorRes.tabSelected),
                ContextCompat.getColor(getContext(), ColorRes.tabUnselected)
        };
        return new ColorStateList(states, colors);
    }

    /**
     * A count of zero or less hides the badge, but the text is still set; -1 is stored as "-1"
     * while hidden.
     */
    public void setBadgeCountForDialogsTab(int c) {
        dialogsTab.setIconVisible(c > 0);
        badge.setText("" + c);
    }

    /**
     * This overloads View's setSelected(boolean) rather than overriding it. view must be non-null,
     * and selecting the same tab twice leaves it selected.
     */
    public void setSelected(View view) {
        if (this.selectedTab != null) this.selectedTab.setSelected(false);
        view.setSelected(true);
        this.selectedTab = view;
    }

}
