/*
 * Extension helpers for WebView: registering a binding's bridge object under the binding's name,
 * and running script text.
 */
package app.layout2;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import app.webbridge.JsInterfaceBinding;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewExtensionsKt {
    @SuppressLint({"JavascriptInterface"})
    public static final void addJsInterface(WebView webView, JsInterfaceBinding jsInterfaceBinding) {
        Intrinsics.checkNotNullParameter(webView, "<this>");
        Intrinsics.checkNotNullParameter(jsInterfaceBinding, "jsInterface");
        webView.addJavascriptInterface(jsInterfaceBinding.getBridge(), jsInterfaceBinding.getName());
    }

    /**
     * Runs the script through evaluateJavascript and discards the result. If that call throws, the
     * same code is loaded as a javascript: URL instead.
     */
    public static final void evaluateScript(WebView webView, String js) {
        Intrinsics.checkNotNullParameter(webView, "<this>");
        Intrinsics.checkNotNullParameter(js, "js");
        try {
            webView.evaluateJavascript(js, null);
        } catch (Exception e) {
            webView.loadUrl("javascript:" + js);
        }
    }
}
