package app.superapp.api;

import android.webkit.WebView;

/**
 * The UI the kit is given: whether its web UI is usable, how a WebView is set up, and whether
 * text asks for the bold font (TypefaceProvider picks the style from it).
 */
public interface SuperappUi {

    boolean isAvailable();

    void configureWebView(WebView webView);

    default boolean isBoldFont() {
        return false;
    }
}
