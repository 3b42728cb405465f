/*
 * Declares callbacks for adding and removing candidate search settings items, data changes and a
 * cleared selection.
 */
package com.bellalor.android.ui.listener;

import com.bellalor.core.data.local.CandidatesSearchSettingsModel;

public interface ItemActionListener {
    void onItemRemoved(CandidatesSearchSettingsModel item);
    void onItemAdded(CandidatesSearchSettingsModel item);
    void onDataChanged();
    void onSelectionCleared();
}
