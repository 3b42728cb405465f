/*
 * Minimal keyed storage of AppCache values by long id, with put, remove and lookup.
 */
package app.webview2;

import webview.cache.AppCache;

public interface ItemStore {
	AppCache put(long id, AppCache options);
	AppCache remove(long id);
	AppCache get(long id);
}
