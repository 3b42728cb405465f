/*
 * A tab strip whose tabs each carry a custom view: a FrameLayout with the title TextView at child
 * 0 and a badge TextView at child 1. setTabTitles builds these views, and setBadgeCount,
 * setTabText and setTabViewSelected find their TextViews purely by those child indexes, so the
 * build order in setTabTitles must stay as it is. selectTab marks the title of the old tab
 * unselected and the new one selected before moving the scroll position. A flag set through
 * setBlockVisibilityChange lets callers freeze the strip's visibility.
 */
package com.bellalor.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.MyTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.bellalor.android.R;
import com.bellalor.android.util.FontUtils;
import com.bellalor.android.util.ViewUtils;

import java.util.Arrays;

public class MainTabLayout extends MyTabLayout {


    public MainTabLayout(Context context) {
        super(context);
        setupTabs(context);
    }

    /**
     * Applies fixed mode, fill gravity and a 3 dp accent indicator; setTabTitles later replaces
     * the mode with its own tabMode argument.
     */
    private void setupTabs(Context context) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.toolbar));
        setTabGravity(GRAVITY_FILL);
        setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.colorAccent));
        setSelectedTabIndicatorHeight(ViewUtils.dpToPx(3));
        setTabMode(MODE_FIXED);
    }

    /**
     * The title's selected state drives its colour through the nav_item_color_text_state colour
     * list set in setTabTitles; tabs without a custom view are left alone.
     */
    private void setTabViewSelected(TabLayout.Tab tab, boolean selected) {
        if (tab.getCustomView() != null) {
            TextView mainText = (TextView) ((ViewGroup) tab.getCustomView()).getChildAt(0);
            if (mainText != null) {
                mainText.setSelected(selected);
            }
        }
    }


    String[] tabTitles;
    public void setTabTitles(TabLayout.d onTabSelectedListener, int tabMode, String... titles) {
        // Arrays.equals compares contents, so passing an equal new array returns here without
        // rebuilding and without applying the given listener or mode; the first call always
        // proceeds because tabTitles starts null.
        if (Arrays.equals(tabTitles, titles)) {
            return;
        }
        tabTitles = titles;
        A();
        setTabMode(tabMode);

        for (String title : titles) {
            FrameLayout frameLayout = new FrameLayout(getContext());
            TextView textView = new TextView(getContext());
            TextView badgeTextView = new TextView(getContext());


            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The title fills the whole frame so its 14 dp top and bottom padding sets the tab
            // height.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

            textView.setTypeface(FontUtils.getTypeface());
            textView.setAllCaps(true);
            textView.setMaxLines(1);
            textView.setTextSize(10);
            textView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.nav_item_color_text_state));
            textView.setPadding(0, ViewUtils.dpToPx(14), 0, ViewUtils.dpToPx(14));
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
            frameLayout.addView(textView);


            // Badge height is fixed at 15 dp and its minimum width is also 15 dp, so a one-digit
            // count is at least as wide as it is tall and longer counts widen it.
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(15));
            layoutParams.topMargin = ViewUtils.dpToPx(1);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            badgeTextView.setLayoutParams(layoutParams);
            badgeTextView.setGravity(Gravity.CENTER);
            badgeTextView.setBackgroundResource(R.drawable.badge_pink_background);
            badgeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white_text));
            badgeTextView.setMinWidth(ViewUtils.dpToPx(15));
            badgeTextView.setTextSize(10);
            frameLayout.addView(badgeTextView);

            // Badges start hidden; only setBadgeCount with a positive count shows them.
            badgeTextView.setVisibility(GONE);
            textView.setText(title);
            TabLayout.Tab tab = x();
            tab.setCustomView(frameLayout);
            // Tabs are added unselected, and the title's selected flag is cleared so no title
            // shows the selected colour until selectTab runs.
            addTab(tab, false);
            textView.setSelected(false);
        }
        // The listener passed in is handed to c only after every tab has been added.
        m();
        c(onTabSelectedListener);
    }

    public void setBadgeCount(int position, int count) {
        TabLayout.Tab tab = getTabAt(position);
        if (tab == null) {
            return;
        }
        View tabView = tab.getCustomView();
        if (tabView == null) {
            return;
        }

        // Index 1 is the badge added second in setTabTitles; a custom view built any other way
        // breaks this cast.
        TextView badgeTextView = (TextView) ((ViewGroup) tabView).getChildAt(1);
        if (badgeTextView == null) {
            return;
        }

        // A count of zero or less hides the badge but its text is still updated; for example 0
        // hides it with "0" set, 7 shows "7".
        badgeTextView.setVisibility(count > 0 ? VISIBLE : GONE);
        badgeTextView.setText(String.valueOf(count));
    }

    public void selectTab(int position, boolean smoothScroll) {
        int oldSelectedTabPosition = getSelectedTabPosition();
        TabLayout.Tab oldTab = getTabAt(oldSelectedTabPosition);
        TabLayout.Tab tab = getTabAt(position);
        if (oldTab != null) {
            setTabViewSelected(oldTab, false);
        }
        if (tab != null) {
            setTabViewSelected(tab, true);
            if (smoothScroll) {
                tab.k();
            }
        }

        // The indicator moves to position even when no tab exists there, since this call runs
        // outside the null checks.
        setScrollPosition(position, 0, true);
    }

    public void setTabText(int position, String text, float textSize) {
        TabLayout.Tab tab = getTabAt(position);
        if (tab == null) {
            return;
        }
        if (tab.getCustomView() != null) {
            TextView mainText = (TextView) ((ViewGroup) tab.getCustomView()).getChildAt(0);
            if (mainText != null) {
                mainText.setText(text);
                // The size goes through TextView.setTextSize(float), so it is read in scaled
                // pixels.
                mainText.setTextSize(textSize);
            }
        }
    }

    /**
     * Off by default; setVisibility reads it on every change.
     */
    boolean blockVisibilityChange;
    public void setBlockVisibilityChange(boolean blockVisibilityChange) {
        this.blockVisibilityChange = blockVisibilityChange;
    }

    @Override
    public void setVisibility(int visibility) {
        // Requests for the current visibility return early, so the alpha reset below runs only on
        // a real change.
        if (visibility == getVisibility()) {
            return;
        }
        // while blocked, visibility changes are ignored; otherwise the first child's alpha is reset
        if (!blockVisibilityChange) {
            super.setVisibility(visibility);
            getChildAt(0).setAlpha(1f);
        }
    }

    public MainTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTabs(context);
    }
}
