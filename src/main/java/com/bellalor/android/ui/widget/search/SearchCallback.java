/*
 * Host-side callbacks for selections, scrolling, empty results, loading state and supplying
 * suggestion lists.
 */
package com.bellalor.android.ui.widget.search;

import java.util.ArrayList;

public interface SearchCallback {

    void onItemSelected(String item);

    void onScrolling();

    void onNoResults();

    void setLoading(boolean loading);

    ArrayList<String> getSuggestions(String query);

}
