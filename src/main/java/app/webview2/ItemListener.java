/*
 * Callbacks from a store of AppCache values keyed by long ids: one when an id is added, and one
 * when a value is replaced, receiving both values.
 */
package app.webview2;

import webview.cache.AppCache;

public interface ItemListener {
	void onItemAdded(long id, AppCache options);
	void onItemReplaced(long id, AppCache existingOptions, AppCache oldOptions);
}
