package webview.cache;

import android.webkit.WebView;

import app.webbridge.JsInterfaceBinding;
import superapp.scopes.StatusNavBarConfig;

/**
 * One cached mini-app page: its WebView and JS bridge together with the page state the screen
 * showing it reads back (title, loader, history, loaded URL, app info). The screen that currently
 * shows the page is its listener; a new screen destroys the previous one before it takes over.
 */
public class AppCache {

    private final WebView view;
    private final JsInterfaceBinding bridge;
    private AppCacheListener listener;
    private CacheOptions state;
    private StatusNavBarConfig appInfo;
    private String title;
    private boolean loadingVisible;
    private boolean errorVisible;
    private boolean historyEnabled;

    public AppCache(WebView view, JsInterfaceBinding bridge) {
        this.view = view;
        this.bridge = bridge;
    }

    public WebView getView() {
        return view;
    }

    public JsInterfaceBinding getBridge() {
        return bridge;
    }

    public AppCacheListener getListener() {
        return listener;
    }

    public void setListener(AppCacheListener listener) {
        this.listener = listener;
    }

    public CacheOptions getState() {
        return state;
    }

    public void setState(CacheOptions state) {
        this.state = state;
    }

    public StatusNavBarConfig getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(StatusNavBarConfig appInfo) {
        this.appInfo = appInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLoadingVisible(boolean visible) {
        this.loadingVisible = visible;
    }

    public void setErrorVisible(boolean visible) {
        this.errorVisible = visible;
    }

    public void setHistoryEnabled(boolean enable) {
        this.historyEnabled = enable;
    }

    public boolean isPageLoaded() {
        return view != null && view.getProgress() >= 100;
    }

    /**
     * The URL the WebView shows, null while it has none.
     */
    public String getLoadedUrl() {
        return view != null ? view.getUrl() : null;
    }

    /**
     * The screen bound to this cached page.
     */
    public interface AppCacheListener {
        void destroy();
    }

    /**
     * The saved state of the page's screen, handed back when a screen shows the page again.
     */
    public static class CacheOptions {
    }
}
