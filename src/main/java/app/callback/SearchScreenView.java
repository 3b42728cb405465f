/*
 * Extends the bottom-navigation host with search-screen actions: applying search settings, going
 * back, reacting to loading changes, showing a brand block and switching to a tab.
 */
package app.callback;

import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.data.remote.model.response.BrandBlock;

public interface SearchScreenView extends BottomNavigationHost {

    void applySettings(SearchSettingsModel settingsModel);

    void onBack();

    void onLoadingChanged();

    void showBrand(BrandBlock brand);

    void showTab(int tabId);
}
