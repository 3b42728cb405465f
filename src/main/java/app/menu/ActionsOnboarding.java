/*
 * Receives a menu action together with the rectangle where it sits.
 */
package app.menu;

import android.graphics.Rect;

import com.vk.superapp.browser.internal.ui.menu.action.MenuAction;

public interface ActionsOnboarding {
    void onActionPositioned(MenuAction menuAction, Rect rect);
}
