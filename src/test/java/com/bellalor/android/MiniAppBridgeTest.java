package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.layout2.WebViewExtensionsKt;
import app.webbridge.JsInterfaceBinding;
import app.webbridge.WebAppJsBridge;

import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import superapp.bridge.CustomMessageRegistry;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A mini app's page calls the SDK's JS bridge; the dispatcher's handler answers the page. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppBridgeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    private static final String PREFIX = "window.dispatchEvent(new CustomEvent('VKWebAppEvent', ";

    /** Calls window.AndroidBridge.<method>(params) as the page's script would, and returns the event the page gets. */
    private static JSONObject callFromPage(String method, String params) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        activity.setContentView(webView);
        WebViewExtensionsKt.addJsInterface(webView, new JsInterfaceBinding("AndroidBridge", new WebAppJsBridge(webView, null)));
        Object bridge = shadowOf(webView).getJavascriptInterface("AndroidBridge");
        Method call = bridge.getClass().getMethod(method, String.class);
        assertTrue(call.isAnnotationPresent(JavascriptInterface.class));
        call.invoke(bridge, params);
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith(PREFIX) && script.endsWith("));"));
        return new JSONObject(script.substring(PREFIX.length(), script.length() - 3)).getJSONObject("detail");
    }

    @Test
    public void pageCallsAreAnsweredByTheirHandlers() throws Exception {
        JSONObject event = callFromPage("VKWebAppSetLocation", "{\"location\": \"Moscow\"}");
        assertEquals("VKWebAppSetLocationResult", event.getString("type"));
        assertTrue(event.getJSONObject("data").getBoolean("result"));

        CustomMessageRegistry.instance.register("greet", payload -> {
            try {
                return new JSONObject().put("greeting", "Hello, " + payload.getString("name"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        event = callFromPage("VKWebAppCustomMessage", "{\"action\": \"greet\", \"payload\": {\"name\": \"Anna\"}}");
        assertEquals("VKWebAppCustomMessageResult", event.getString("type"));
        assertEquals("Hello, Anna", event.getJSONObject("data").getString("greeting"));
    }

    @Test
    public void badParamsGetTheHandlersErrors() throws Exception {
        JSONObject event = callFromPage("VKWebAppSetLocation", "{\"title\": \"Moscow\"}");
        assertEquals("VKWebAppSetLocationFailed", event.getString("type"));
        JSONObject error = event.getJSONObject("data").getJSONObject("error_data");
        assertEquals(2, error.getInt("error_code"));
        assertEquals("Missing required params", error.getString("error_reason"));
        event = callFromPage("VKWebAppSetLocation", "not json");
        assertEquals(5, event.getJSONObject("data").getJSONObject("error_data").getInt("error_code"));

        event = callFromPage("VKWebAppCustomMessage", "{\"action\": \"no_such_action\"}");
        assertEquals("VKWebAppCustomMessageFailed", event.getString("type"));
        assertEquals(6, event.getJSONObject("data").getJSONObject("error_data").getInt("error_code"));
    }
}
