package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.browser.SuperAppBrowserFragment;
import browser.VkBrowser;

import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SDK's mini app browser: its view holds the page, and the page's bridge calls are answered by their handlers. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppBrowserViewTest {

    private static final String APP_URL = "https://vk.com/app51";

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /** Opens the app in the SDK's host screen and returns the page's WebView. */
    private static WebView openApp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SuperAppBrowserFragment fragment = SuperAppBrowserFragment.newInstance(51L, APP_URL);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WebView webView = fragment.getBrowserView().getBrowser().getState().getView();
        assertNotNull(webView);
        assertEquals(APP_URL, shadowOf(webView).getLastLoadedUrl());
        return webView;
    }

    private static JSONObject callFromPage(WebView webView, String method, String params) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface(VkBrowser.BRIDGE_NAME);
        Method call = bridge.getClass().getMethod(method, String.class);
        call.invoke(bridge, params);
        return AppDriver.pageEvent(webView);
    }

    @Test
    public void pageCallIsAnsweredByItsHandler() throws Exception {
        WebView webView = openApp();
        JSONObject event = callFromPage(webView, "VKWebAppSetLocation", "{\"location\": \"Moscow\"}");
        assertEquals("VKWebAppSetLocationResult", event.getString("type"));
        assertTrue(event.getJSONObject("data").getBoolean("result"));
    }

    @Test
    public void badParamsGetTheHandlersError() throws Exception {
        WebView webView = openApp();
        JSONObject event = callFromPage(webView, "VKWebAppSetLocation", "{\"title\": \"Moscow\"}");
        assertEquals("VKWebAppSetLocationFailed", event.getString("type"));
        assertEquals(2, event.getJSONObject("data").getJSONObject("error_data").getInt("error_code"));
    }
}
