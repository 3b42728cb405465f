/*
 * Opens app 51 through AppDriver.openMiniApp and drives the page's storage, hash and location
 * calls through that fragment. data asserts the event's type, with the whole event as the failure
 * message, and then returns its data object. Storage keeps state across calls within one test:
 * values set there are read back by key and listed by name.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.browser.SuperAppBrowserFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A mini app opened in the SDK's browser screen as a host app opens it; the page's calls are answered by the SDK's own code. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppBrowserViewTest {

    /**
     * Used both to open the app and to check the URL the page's WebView loaded last.
     */
    private static final String APP_URL = "https://vk.com/app51";

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    private static JSONObject data(JSONObject event, String type) throws Exception {
        assertEquals(event.toString(), type, event.getString("type"));
        return event.getJSONObject("data");
    }

    @Test
    public void pageStoresValuesSignsAPayloadAndSetsItsLocation() throws Exception {
        SuperAppBrowserFragment app = AppDriver.openMiniApp(51L, APP_URL);
        assertEquals(APP_URL, shadowOf(AppDriver.page(app)).getLastLoadedUrl());

        assertTrue(data(AppDriver.callFromPage(app, "VKWebAppStorageSet", "{\"key\": \"city\", \"value\": \"Moscow\"}"), "VKWebAppStorageSetResult").getBoolean("result"));
        AppDriver.callFromPage(app, "VKWebAppStorageSet", "{\"key\": \"role\", \"value\": \"candidate\"}");
        // Two keys are set but only city is asked for, so the answer holds one entry; GetKeys with
        // count 10 then lists both.
        JSONArray values = data(AppDriver.callFromPage(app, "VKWebAppStorageGet", "{\"keys\": [\"city\"]}"), "VKWebAppStorageGetResult").getJSONArray("keys");
        assertEquals("[{\"key\":\"city\",\"value\":\"Moscow\"}]", values.toString());
        JSONArray keys = data(AppDriver.callFromPage(app, "VKWebAppStorageGetKeys", "{\"count\": 10}"), "VKWebAppStorageGetKeysResult").getJSONArray("keys");
        assertEquals("[\"city\",\"role\"]", keys.toString());

        JSONObject hash = data(AppDriver.callFromPage(app, "VKWebAppCreateHash", "{\"payload\": \"order-7\"}"), "VKWebAppCreateHashResult");
        // sign must be 64 lowercase hex digits, a 256-bit value, and the payload is echoed back
        // unchanged.
        assertTrue(hash.getString("sign"), hash.getString("sign").matches("[0-9a-f]{64}"));
        assertEquals("order-7", hash.getString("payload"));

        assertTrue(data(AppDriver.callFromPage(app, "VKWebAppSetLocation", "{\"location\": \"vacancies\"}"), "VKWebAppSetLocationResult").getBoolean("result"));
        // The location set by the page is read back from the presenter's navigation value.
        assertEquals("vacancies", app.getBrowserView().getBrowser().getAppPresenter().getNavigation().getValue());
    }

    @Test
    public void badParamsGetTheirErrorCodes() throws Exception {
        SuperAppBrowserFragment app = AppDriver.openMiniApp(51L, APP_URL);
        // A set without key, and a get that uses key instead of keys, both give code 5.
        JSONObject event = AppDriver.callFromPage(app, "VKWebAppStorageSet", "{\"value\": \"Moscow\"}");
        assertEquals(5, data(event, "VKWebAppStorageSetFailed").getJSONObject("error_data").getInt("error_code"));
        event = AppDriver.callFromPage(app, "VKWebAppStorageGet", "{\"key\": \"city\"}");
        assertEquals(5, data(event, "VKWebAppStorageGetFailed").getJSONObject("error_data").getInt("error_code"));
    }
}
