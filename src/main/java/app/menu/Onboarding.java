/*
 * Receives a profile action with the rectangle where it sits.
 */
package app.menu;

import android.graphics.Rect;

import com.vk.superapp.browser.internal.ui.menu.action.ProfileAction;

public interface Onboarding {
    void onProfilePositioned(ProfileAction profileAction, Rect rect);
}
