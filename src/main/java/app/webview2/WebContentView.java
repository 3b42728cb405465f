/*
 * Contract for a screen that shows web content over a WebView. It covers the loading and error
 * views, page and lifecycle checks, status and nav bar config, the JavaScript bridge, history and
 * reload, and a saved CacheOptions state that can be read and restored. destroy tears the view
 * down.
 */
package app.webview2;

import android.webkit.WebView;

import app.webbridge.JsInterfaceBinding;

import superapp.scopes.StatusNavBarConfig;

import webview.cache.AppCache.CacheOptions;

public interface WebContentView {
	void setLoadingVisible(boolean isLoading);
	void setErrorVisible(boolean isError);
	boolean isPageLoaded();
	void setAppInfo(StatusNavBarConfig config);

	boolean isAttached();

	void setTitle(String title);

	JsInterfaceBinding getBridge();

	StatusNavBarConfig getAppInfo();

	void setHistoryEnabled(boolean isEnabled);

	void reload();

	CacheOptions getState();

	boolean isFinished();

	boolean isBlocked();

	void setState(CacheOptions options);

	void destroy();

	WebView getView();
}
