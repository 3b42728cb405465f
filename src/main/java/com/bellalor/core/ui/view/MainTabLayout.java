/*
 * Tab strip whose tabs are custom TextViews built from a list of titles. A one-shot layout pass
 * picks fixed or scrollable mode from the tabs' total width. Title colours follow each view's
 * selected flag through a colour state list, so selectTab can change the look without necessarily
 * selecting the tab. Tabs can carry a numeric badge to the right of the title, and visibility
 * changes can be blocked by a flag.
 */
package com.bellalor.core.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.MyTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.bellalor.core.ui.widget.LetterShapeDrawable;
import com.bellalor.core.util.FontUtils;
import com.bellalor.core.util.ViewUtils;

import java.util.Arrays;

import app.resources3.ColorRes;

public class MainTabLayout extends MyTabLayout {

    public MainTabLayout(Context context) {
        super(context);
        setupTabLayout(context);
    }

    public MainTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupTabLayout(context);
    }

    private void setupTabLayout(Context context) {
        setBackgroundColor(ContextCompat.getColor(context, ColorRes.tabBackground));
        setSelectedTabIndicatorColor(ContextCompat.getColor(context, ColorRes.accent));
        setSelectedTabIndicatorH(ViewUtils.dpToPx(3));
        // once laid out, use fixed tabs if they all fit on screen, scrollable ones otherwise
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the choice is made once, on the first
                // global layout after construction.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int totalTabsWidth = 0;
                for (int i = 0; i < getTabCount(); i++) {
                    // Child 0 is the strip holding the tab views, and their measured widths are
                    // summed.
                    ViewGroup tab = (ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(i);
                    totalTabsWidth += tab.getMeasuredWidth();
                }
                // The comparison uses the full display width, not this view's own width.
                final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                if (totalTabsWidth <= screenWidth) {
                    setTabMode(MODE_FIXED);
                    // A screen that pxToDp reports as 360dp gets GRAVITY_FILL, so fixed tabs
                    // stretch. One of 800dp gets GRAVITY_CENTER.
                    setTabGravity(ViewUtils.pxToDp(screenWidth) > 720 ? GRAVITY_CENTER : GRAVITY_FILL);
                } else {
                    setTabMode(MODE_SCROLLABLE);
                }
            }
        });
    }

    String[] tabNames;

    private void setTabSelectedState(TabLayout.Tab tab, boolean selected) {
        if (tab.getCustomView() == null) {
            return;
        }
        TextView tabTitle = (TextView) tab.getCustomView();
        if (tabTitle == null) {
            return;
        }
        tabTitle.setSelected(selected);
    }

    public void setTabs(TabLayout.OnTabSelectedListener changeListener, int tabMode, String... tabTexts) {
        // The same titles in the same order return early, with nothing rebuilt and no listener
        // added. A different set replaces the listeners added earlier with changeListener.
        if (Arrays.equals(tabNames, tabTexts)) {
            return;
        }

        // Stores the caller's array itself; the next call compares against it by content.
        tabNames = tabTexts;

        removeAllTabs();

        // This mode stands only if the one-shot layout listener has already run. Otherwise that
        // listener sets the mode again.
        setTabMode(tabMode);
        for (String tabTitle : tabTexts) {
            TextView tv = new TextView(getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            tv.setLayoutParams(lp);
            tv.setTypeface(FontUtils.getTypeface());
            tv.setAllCaps(true);
            tv.setMaxLines(1);
            // setTextSize(float) takes sp, so titles are 14sp. The colour state list lets the
            // selected flag change the title colour.
            tv.setTextSize(14);
            tv.setTextColor(ContextCompat.getColorStateList(getContext(), ColorRes.tabTextColor));
            tv.setPadding(0, ViewUtils.dpToPx(14), 0, ViewUtils.dpToPx(14));
            tv.setGravity(Gravity.CENTER);
            tv.setText(tabTitle);
            // Tabs are added without selecting them, and each title view is then marked
            // unselected.
            addTab(newTab().setCustomView(tv), false);
            tv.setSelected(false);
        }
        o();

        addOnTabSelectedListener(changeListener);
    }

    public void setBadgeCount(int position, int count) {
        final TabLayout.Tab tab = getTabAt(position);
        if (tab == null) {
            return;
        }
        final View tabView = tab.getCustomView();
        if (tabView == null) {
            return;
        }

        final TextView tabTitle = (TextView) tabView;
        // Only a positive count shows a badge. A count of 5 draws "5" bold at 10sp in a 17dp
        // rectangle. A count of 0 or below clears all compound drawables on the title.
        if (count > 0) {
            final Drawable d = LetterShapeDrawable.builder()
                    .config()
                    .textColor(ContextCompat.getColor(getContext(), ColorRes.white))
                    .fontSize((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getContext().getResources().getDisplayMetrics())))
                    .bold()
                    .toBuildStep()
                    .buildRect("", ContextCompat.getColor(getContext(), ColorRes.badgeBackground));
            ((LetterShapeDrawable) d).setText(String.valueOf(count));
            d.setBounds(0, 0, ViewUtils.dpToPx(17), ViewUtils.dpToPx(17));
            tabTitle.setCompoundDrawables(null, null, d, null);
            tabTitle.setCompoundDrawablePadding(ViewUtils.dpToPx(6));
        } else {
            tabTitle.setCompoundDrawables(null, null, null, null);
        }
    }

    public void selectTab(int position, boolean isPressed) {
        // Here only the visual selected flags move. tab.select(), which notifies selection
        // listeners, runs only when isPressed is true.
        final TabLayout.Tab selectedTab = getTabAt(getSelectedTabPosition());
        final TabLayout.Tab tab = getTabAt(position);
        if (selectedTab != null) {
            setTabSelectedState(selectedTab, false);
        }
        if (tab != null) {
            setTabSelectedState(tab, true);
            if (isPressed) {
                tab.select();
            }
        }
        // The indicator moves to position in every case, even when the tab itself is not selected.
        setScrollPosition(position, 0, true);
    }

    public void setTabText(int position, String text, float fontSize) {
        final TabLayout.Tab tab = getTabAt(position);
        if (tab == null) {
            return;
        }

        if (tab.getCustomView() == null) {
            return;
        }
        TextView tabTitle = (TextView) tab.getCustomView();
        if (tabTitle == null) {
            return;
        }
        tabTitle.setText(text);
        // The size is read as sp, the unit used when the tab was built.
        tabTitle.setTextSize(fontSize);
    }

    boolean blockVisibilityChange;

    public void setBlockVisibilityChange(boolean blockVisibilityChange) {
        this.blockVisibilityChange = blockVisibilityChange;
    }

    @Override
    public void setVisibility(int visibility) {
        // A request for the current visibility does nothing. While blockVisibilityChange is set,
        // every request is dropped rather than deferred.
        if (visibility == getVisibility()) {
            return;
        }
        if (!blockVisibilityChange) {
            super.setVisibility(visibility);
            // Each applied change restores full opacity of the tab strip.
            getChildAt(0).setAlpha(1);
        }
    }

}
