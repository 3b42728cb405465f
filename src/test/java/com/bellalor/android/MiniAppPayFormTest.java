package com.bellalor.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.webkit.WebView;

import app.superapp.SuperAppView;
import app.superapp.api.AppActionHandler;
import app.superapp.api.AppServices;
import app.webbridge.WebAppJsBridge;

import com.vk.superapp.api.dto.app.WebApiApplication;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A mini app's page asks for the pay form through the SDK's JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppPayFormTest {

    @Test
    public void payFormCallWithoutItsKeysGetsMissingParams() throws Exception {
        JSONObject event = AppDriver.callFromPage("VKWebAppOpenPayForm", "{\"app_id\": 7}");
        assertEquals("VKWebAppOpenPayFormFailed", event.getString("type"));
        JSONObject error = event.getJSONObject("data").getJSONObject("error_data");
        assertEquals(2, error.getInt("error_code"));
        assertEquals("Missing required params", error.getString("error_reason"));
    }

    @Test
    public void payFormCallOfAnOpenAppReachesThePayForm() throws Exception {
        WebApiApplication app = new WebApiApplication(7, "Shop", null, "app", true, 0, 0, "https://shop.example", null, false, false, false);
        SuperAppView.SuperAppPresenter presenter = (SuperAppView.SuperAppPresenter) Proxy.newProxyInstance(SuperAppView.class.getClassLoader(),
                new Class<?>[]{SuperAppView.SuperAppPresenter.class},
                (proxy, method, args) -> method.getName().equals("getCurrentApp") ? app
                        : method.getName().equals("parseTitle") ? "&amount=10" : null);
        AtomicReference<String> opened = new AtomicReference<>();
        AppActionHandler before = AppServices.getWebAppBridge();
        AppServices.setWebAppBridge((appId, action, params) -> opened.set(appId + " " + action));
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            WebView webView = new WebView(activity);
            activity.setContentView(webView);
            new WebAppJsBridge(webView, presenter).VKWebAppOpenPayForm("{\"app_id\": 7, \"action\": \"pay-to-service\", \"params\": {\"amount\": 10}}");
            assertEquals("7 pay-to-service", AppDriver.await(opened::get));
        } finally {
            AppServices.setWebAppBridge(before);
        }
    }
}
