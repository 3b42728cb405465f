package com.bellalor.android.ui.widget.search;

/**
 * Two callbacks, one taking the changed query string, one for closing.
 */
public interface SearchViewCallback {

    void onQueryChanged(String changed);

    void onClose();

}
