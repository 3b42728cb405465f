/*
 * Holder contract for getting and replacing the WebView a component uses.
 */
package ui.webview;

import android.webkit.WebView;

public interface WebViewProvider {

    WebView getWebView();

    void setWebView(WebView webView);
}
