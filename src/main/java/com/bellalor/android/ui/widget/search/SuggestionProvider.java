package com.bellalor.android.ui.widget.search;

import java.util.ArrayList;

/**
 * Suggests strings for a query and handles selecting, closing, dismissing and ending action mode.
 */
public interface SuggestionProvider {

    ArrayList<String> suggest(String query);

    void select(String item);

    void close();

    void dismiss();

    void finishActionMode();

}
