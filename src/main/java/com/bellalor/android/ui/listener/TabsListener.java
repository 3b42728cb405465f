/*
 * Declares operations on a tabbed screen: selecting, enabling and badging tabs by index, adding
 * labelled tabs, exposing the tab and bottom containers, and reading or refreshing badges.
 */
package com.bellalor.android.ui.listener;

import android.view.ViewGroup;

import com.bellalor.core.data.remote.model.response.Badges;
import com.bellalor.core.data.remote.model.response.Category;
import com.google.android.material.tabs.TabLayout;

public interface TabsListener {
    void onTabsChanged();
    void selectTab(int tab);
    void setTabIndex(int tab);
    void setTabBadge(int tabIndex, int count);
    void setTabEnabled(int tab, boolean enabled);
    void showBadges();
    void hideLoading();
    /**
     * Takes a tab followed by any number of labels, including none.
     */
    void addTabs(TabLayout.Tab preceding, String... labels);
    ViewGroup getTabContainer();
    ViewGroup getBottomContainer();
    Badges getBadges();
    void setCategory(Category category, String label);
    void refreshBadges();
}
