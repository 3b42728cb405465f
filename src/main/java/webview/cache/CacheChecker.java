package webview.cache;

import app.selvalix.AuthSdk;

import com.vk.superapp.api.dto.app.WebApiApplication;

/**
 * Tells whether a mini app's page is kept in the SDK's WebView cache (AuthSdk.getCoreApi, keyed by
 * the app id).
 */
public final class CacheChecker {
    public static final CacheChecker INSTANCE = new CacheChecker();

    private CacheChecker() {
    }

    public boolean isCached(WebApiApplication app) {
        return app != null && AuthSdk.INSTANCE.getCoreApi().get(app.getId()) != null;
    }
}
