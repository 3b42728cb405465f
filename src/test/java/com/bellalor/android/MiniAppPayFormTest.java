/*
 * Checks how the pay-form call from a mini app page is answered. A full request fails with code 4,
 * "User denied". A request holding only app_id fails with code 2, "Missing required params". Both
 * answers pass through errorData, which asserts the event type before reading the error.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;

import app.browser.SuperAppBrowserFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A mini app's page asks for the pay form through the SDK's JS bridge; payments end unpaid. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppPayFormTest {

    /**
     * Asserts the type first and passes the whole event as the assertion message, so a wrong
     * answer shows in full. It then returns data.error_data; getJSONObject throws if either key is
     * absent, which also fails the test.
     */
    private static JSONObject errorData(JSONObject event) throws Exception {
        assertEquals(event.toString(), "VKWebAppOpenPayFormFailed", event.getString("type"));
        return event.getJSONObject("data").getJSONObject("error_data");
    }

    @Test
    public void payFormClosesUnpaidAndACallWithoutItsKeysGetsMissingParams() throws Exception {
        SuperAppBrowserFragment app = AppDriver.openMiniApp(7L, "https://shop.example/app7");
        JSONObject error = errorData(AppDriver.callFromPage(app, "VKWebAppOpenPayForm", "{\"app_id\": 7, \"action\": \"pay-to-service\", \"params\": {\"amount\": 10}}"));
        assertEquals(4, error.getInt("error_code"));
        assertEquals("User denied", error.getString("error_reason"));

        // The same app object is reused, so the second call goes through the page opened for the
        // first.
        error = errorData(AppDriver.callFromPage(app, "VKWebAppOpenPayForm", "{\"app_id\": 7}"));
        assertEquals(2, error.getInt("error_code"));
        assertEquals("Missing required params", error.getString("error_reason"));
    }
}
