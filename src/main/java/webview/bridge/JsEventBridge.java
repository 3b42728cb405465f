/*
 * Sends event JSON to a WebView page. Implementations supply the WebView and the sendJson and
 * evaluateScript entry points, and the nested helpers do the work. postEventToView moves the call
 * onto the WebView's message queue, and evaluateEventScript wraps the JSON in a DOM event dispatch
 * and runs it, falling back to a javascript: URL.
 */
package webview.bridge;

import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public interface JsEventBridge {

    void sendJson(@NotNull String json);

    WebView getWebView();

    void evaluateScript(@NotNull String json);

    final class JsEventBridgeHelpers {
        /**
         * Runs on the WebView's thread, called by the Runnable that postEventToView queues.
         */
        private static void runOnView(final JsEventBridge jsEventBridge, String json) {
            Intrinsics.checkNotNullParameter(jsEventBridge, "this$0");
            Intrinsics.checkNotNullParameter(json, "$json");
            jsEventBridge.evaluateScript(json);
        }

        /**
         * A missing WebView drops the event silently. Otherwise evaluateScript runs later from the
         * WebView's queue, not on the calling thread.
         */
        public static void postEventToView(@NotNull final JsEventBridge jsEventBridge, @NotNull final String json) {
            Intrinsics.checkNotNullParameter(json, "json");
            WebView webView2 = jsEventBridge.getWebView();
            if (webView2 != null) {
                webView2.post(() -> runOnView(jsEventBridge, json));
            }
        }

        public static void evaluateEventScript(@NotNull final JsEventBridge jsEventBridge, @NotNull final String script) {
            Intrinsics.checkNotNullParameter(script, "json");
            // The JSON becomes the init argument of a CustomEvent named VKWebAppEvent. For
            // example, {"detail":{"type":"X"}} gives window.dispatchEvent(new
            // CustomEvent('VKWebAppEvent', {"detail":{"type":"X"}})); and the page reads the
            // payload from event.detail.
            String script2 = "window.dispatchEvent(new CustomEvent('VKWebAppEvent', " + script + "));";
            try {
                WebView webView = jsEventBridge.getWebView();
                if (webView != null) {
                    // No result callback is passed, so whatever the script returns is discarded.
                    webView.evaluateJavascript(script2, null);
                }
            } catch (Exception unused) {
                // Older WebViews may fail here; fall back to a javascript: URL
                WebView webView2 = jsEventBridge.getWebView();
                if (webView2 != null) {
                    webView2.loadUrl("javascript:" + script2);
                }
            }
        }
    }
}
