/*
 * Describes a host that owns a bottom navigation view and a container, attaches views by position,
 * tracks the selected tab and refreshes navigation on request.
 */
package app.callback;

import android.view.View;
import android.view.ViewGroup;

import com.bellalor.core.ui.view.BaseBottomNavigationView;

public interface BottomNavigationHost {
    BaseBottomNavigationView getBottomNavigationView();

    void attachView(View view, int position);

    ViewGroup getContainer();

    int getSelectedTab();

    void setSelectedTab(int selectedTab);

    void setTabPosition(int position);

    void updateNavigation();
}
