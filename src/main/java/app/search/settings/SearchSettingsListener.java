/*
 * Callback that receives the updated candidate search settings model when the settings change.
 */
package app.search.settings;

import com.bellalor.core.data.local.CandidatesSearchSettingsModel;

public interface SearchSettingsListener {
    void onSettingsChanged(CandidatesSearchSettingsModel settingsModel);
}
