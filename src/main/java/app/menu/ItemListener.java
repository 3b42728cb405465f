/*
 * Callbacks from menu rows for action, more, profile and recommendation taps, plus an edit-mode
 * query that holders read at construction.
 */
package app.menu;

import com.vk.superapp.browser.internal.ui.menu.action.MenuAction;
import com.vk.superapp.browser.internal.ui.menu.action.ProfileAction;

public interface ItemListener {
    void onActionClick(MenuAction menuAction);

    void onMoreClick();

    void onProfileClick(ProfileAction profileAction);

    void onRecommendationClick(MenuItem3 menuItem3);

    boolean isEditMode();
}
