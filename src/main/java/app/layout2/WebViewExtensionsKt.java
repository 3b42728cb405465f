package app.layout2;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import app.webbridge.JsInterfaceBinding;

import d20.h_2;

public final class WebViewExtensionsKt {
    @SuppressLint({"JavascriptInterface"})
    public static final void addJsInterface(WebView webView, JsInterfaceBinding jsInterfaceBinding) {
        h_2.f(webView, "<this>");
        h_2.f(jsInterfaceBinding, "jsInterface");
        webView.addJavascriptInterface(jsInterfaceBinding.getBridge(), jsInterfaceBinding.getName());
    }

    public static final void evaluateScript(WebView webView, String js) {
        h_2.f(webView, "<this>");
        h_2.f(js, "js");
        try {
            // If evaluateJavascript throws, the script runs through a javascript: url instead.
            // Neither path returns a result.
            webView.evaluateJavascript(js, null);
        } catch (Exception e) {
            webView.loadUrl("javascript:" + js);
        }
    }
}
