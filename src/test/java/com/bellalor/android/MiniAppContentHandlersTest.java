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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A mini app's page asks for content (an article, the user's profile, a purchase) through the SDK's JS bridge; the offline maker's API answers with its error. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppContentHandlersTest {

    private static final String PREFIX = "window.dispatchEvent(new CustomEvent('VKWebAppEvent', ";

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /** Calls window.AndroidBridge.<method>(params) as the page's script would, and returns the event the page gets. */
    private static JSONObject callFromPage(String method, String params) throws Exception {
        // The kit (and its API slot) is set up as the app's sign-in sets it up.
        if (!app.selvalix.SelvaLix.isInitialized()) {
            com.bellalor.android.auth.AuthManager.getInstance().initialize((com.bellalor.core.App) RuntimeEnvironment.getApplication());
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        activity.setContentView(webView);
        WebViewExtensionsKt.addJsInterface(webView, new JsInterfaceBinding("AndroidBridge", new WebAppJsBridge(webView, null)));
        Object bridge = shadowOf(webView).getJavascriptInterface("AndroidBridge");
        Method call = bridge.getClass().getMethod(method, String.class);
        assertTrue(call.isAnnotationPresent(JavascriptInterface.class));
        call.invoke(bridge, params);
        String script = null;
        for (int i = 0; i < 1000 && script == null; i++) {
            if (i > 0) {
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
            script = shadowOf(webView).getLastEvaluatedJavascript();
        }
        assertTrue(script, script.startsWith(PREFIX) && script.endsWith("));"));
        return new JSONObject(script.substring(PREFIX.length(), script.length() - 3)).getJSONObject("detail");
    }

    private static JSONObject errorData(JSONObject event) throws Exception {
        return event.getJSONObject("data").getJSONObject("error_data");
    }

    @Test
    public void articleLinkGetsTheOfflineApisError() throws Exception {
        JSONObject event = callFromPage("VKWebAppOpenArticle", "{\"url\": \"https://example.com/@news-1\"}");
        assertEquals("VKWebAppOpenArticleFailed", event.getString("type"));
        assertEquals(1, errorData(event).getInt("error_code"));
        assertEquals("offline", errorData(event).getString("error_description"));
    }

    @Test
    public void badArticleParamsGetTheHandlersErrors() throws Exception {
        JSONObject event = callFromPage("VKWebAppOpenArticle", "not json");
        assertEquals("VKWebAppOpenArticleFailed", event.getString("type"));
        assertEquals(5, errorData(event).getInt("error_code"));

        event = callFromPage("VKWebAppOpenArticle", "{\"title\": \"news\"}");
        assertEquals("VKWebAppOpenArticleFailed", event.getString("type"));
        assertEquals(1, errorData(event).getInt("error_code"));
    }

    @Test
    public void userInfoRequestGetsTheOfflineAccountsError() throws Exception {
        JSONObject event = callFromPage("VKWebAppGetUserInfo", "{\"user_id\": 42}");
        assertEquals("VKWebAppGetUserInfoFailed", event.getString("type"));
        assertEquals(1, errorData(event).getInt("error_code"));
        assertEquals("offline", errorData(event).getString("error_description"));
    }

    @Test
    public void purchaseOfAnAppThePurchaseBridgeDoesNotSellIsUnsupported() throws Exception {
        JSONObject event = callFromPage("VKWebAppInAppPurchase", "{\"merchant_product_id\": \"coins\", \"purchase_type\": \"item\"}");
        assertEquals("VKWebAppInAppPurchaseFailed", event.getString("type"));
        assertEquals(6, errorData(event).getInt("error_code"));
    }
}
