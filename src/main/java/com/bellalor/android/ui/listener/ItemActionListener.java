package com.bellalor.android.ui.listener;

import com.bellalor.android.data.local.SearchSettings;

/**
 * Notified as saved SearchSettings entries are added, removed, changed or cleared.
 */
public interface ItemActionListener {
    void onItemRemoved(SearchSettings item);
    void onItemAdded(SearchSettings item);
    void onDataChanged();
    void onSelectionCleared();
}
