/*
 * Adds to JsEventBridge a VKWebAppScroll call that page JavaScript can invoke, since Android
 * exposes @JavascriptInterface methods to the page. The helpers answer every scroll request with a
 * VKWebAppScrollFailed event, and they route other events either through the posted path or the
 * direct script path of JsEventBridge.
 */
package webview.bridge;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;
import events.ScrollData;
import events.ScrollRequest;

import org.jetbrains.annotations.NotNull;

public interface VkWebAppBridge extends JsEventBridge {

    @JavascriptInterface
    void VKWebAppScroll(@NotNull String json);

    public final class VkWebAppBridgeHelpers {
        @JavascriptInterface
        public static void VKWebAppScroll(@NotNull final VkWebAppBridge vkWebAppBridge, @NotNull final String json) {
            ScrollRequest data = new ScrollRequest(null, new ScrollRequest.Wrapper.Body(new ScrollData(0, null, null, 7, null)), null, 5, null);
            // Gson turns the default ScrollRequest into a JSON tree, which becomes the "data"
            // member next to "type" in the reply object.
            final JsonElement jsonConverter = new Gson().toJsonTree(data);
            JsonObject scrollJsonObject = new JsonObject();
            scrollJsonObject.add("data", jsonConverter);
            scrollJsonObject.addProperty("type", "VKWebAppScrollFailed");
            String jsonString = scrollJsonObject.toString();
            Intrinsics.checkNotNullExpressionValue(jsonString, "json.toString()");
            // The reply goes out through sendJson, which the implementation defines; these helpers
            // do not choose the thread it runs on.
            vkWebAppBridge.sendJson(jsonString);
        }

        public static void postEvent(@NotNull final VkWebAppBridge vkWebAppBridge, @NotNull final String json) {
            Intrinsics.checkNotNullParameter(json, "json");
            // Goes through the WebView's message queue, so it may be called from any thread.
            JsEventBridge.JsEventBridgeHelpers.postEventToView(vkWebAppBridge, json);
        }

        public static void dispatchEvent(@NotNull final VkWebAppBridge vkWebAppBridge, @NotNull final String json) {
            Intrinsics.checkNotNullParameter(json, "json");
            // Evaluates the script right away on the calling thread, with no posting to the
            // WebView's queue.
            JsEventBridge.JsEventBridgeHelpers.evaluateEventScript(vkWebAppBridge, json);
        }
    }
}
