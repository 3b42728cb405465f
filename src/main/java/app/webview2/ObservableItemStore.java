/*
 * Joins ItemStore's keyed storage with TimeListener's callbacks into one type.
 */
package app.webview2;

import webview.TimeListener;

public interface ObservableItemStore extends ItemStore, TimeListener {}
