/*
 * Checks the failures of the group calls. Some are sent through AppDriver.callFromPage; others go
 * through callFeature, which wires a feature object to a page's bridge by hand. callFeature opens
 * app 7, takes the JavascriptInterface registered under VkBrowser.BRIDGE_NAME from the page's
 * WebView shadow, attaches the feature to it, hands it params and reads the event the page got.
 * Code 1 comes with the description 'offline' where it is checked, and code 5 marks invalid
 * params.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.browser.SuperAppBrowserFragment;
import app.bridge3.BaseBridgeFeature;
import app.bridge3.CommunityWidgetPreview;
import app.bridge3.GroupMessagesPermission;
import app.bridge3.LeaveGroupCommand;
import app.webbridge.WebAppJsBridge;

import browser.VkBrowser;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A mini app's page asks to join or leave a group; the group handlers answer it through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppGroupsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /** Hands the page's params to a feature on the bridge of a page opened in the browser (the page has no method of its own for it). */
    private static JSONObject callFeature(BaseBridgeFeature feature, String params) throws Exception {
        SuperAppBrowserFragment app = AppDriver.openMiniApp(7L, "https://vk.com/app7");
        // attach must come before handleParams, since the feature answers the page through this
        // bridge; the second argument is passed as null.
        feature.attach((WebAppJsBridge) shadowOf(AppDriver.page(app)).getJavascriptInterface(VkBrowser.BRIDGE_NAME), null);
        feature.handleParams(params);
        return AppDriver.pageEvent(AppDriver.page(app));
    }

    private static int errorCode(JSONObject event) throws Exception {
        return event.getJSONObject("data").getJSONObject("error_data").getInt("error_code");
    }

    @Test
    public void joinGroupGetsTheOfflineErrorAndANegativeIdIsInvalid() throws Exception {
        JSONObject event = AppDriver.callFromPage("VKWebAppJoinGroup", "{\"group_id\": 42}");
        assertEquals("VKWebAppJoinGroupFailed", event.getString("type"));
        assertEquals(1, errorCode(event));
        assertEquals("offline", event.getJSONObject("data").getJSONObject("error_data").getString("error_description"));

        // A negative group id gives code 5 rather than the offline 1.
        event = AppDriver.callFromPage("VKWebAppJoinGroup", "{\"group_id\": -42}");
        assertEquals("VKWebAppJoinGroupFailed", event.getString("type"));
        assertEquals(5, errorCode(event));
    }

    @Test
    public void leaveGroupGetsTheOfflineErrorAndAMissingIdIsInvalid() throws Exception {
        JSONObject event = callFeature(new LeaveGroupCommand(), "{\"group_id\": 42}");
        assertEquals("VKWebAppLeaveGroupFailed", event.getString("type"));
        assertEquals(1, errorCode(event));

        // id in place of group_id counts as missing and gives code 5.
        event = callFeature(new LeaveGroupCommand(), "{\"id\": 42}");
        assertEquals("VKWebAppLeaveGroupFailed", event.getString("type"));
        assertEquals(5, errorCode(event));
    }

    @Test
    public void widgetPreviewWhoseAppMethodFailsGetsInvalidParams() throws Exception {
        // Every field is present, yet the preview still fails with code 5.
        JSONObject event = callFeature(new CommunityWidgetPreview(), "{\"group_id\": 42, \"type\": \"text\", \"code\": \"return {};\", \"app_id\": 7, \"app_name\": \"Jobs\", \"app_icon\": \"icon.png\"}");
        assertEquals("VKWebAppShowCommunityWidgetPreviewBoxFailed", event.getString("type"));
        assertEquals(5, errorCode(event));
    }

    @Test
    public void allowMessagesGetsTheOfflineErrorAndAMissingGroupGetsUnknownError() throws Exception {
        JSONObject event = callFeature(new GroupMessagesPermission(7), "{\"group_id\": 42, \"intents\": [\"news\"], \"subscribe_ids\": [3]}");
        assertEquals("VKWebAppAllowMessagesFromGroupFailed", event.getString("type"));
        assertEquals(1, errorCode(event));
        assertEquals("offline", event.getJSONObject("data").getJSONObject("error_data").getString("error_description"));

        // Without group_id the call fails and its error_description is JSON null, unlike the
        // 'offline' description above.
        event = callFeature(new GroupMessagesPermission(7), "{\"intents\": [\"news\"]}");
        assertEquals("VKWebAppAllowMessagesFromGroupFailed", event.getString("type"));
        assertTrue(event.getJSONObject("data").getJSONObject("error_data").isNull("error_description"));
    }

    @Test
    public void pageGroupInfoCallGetsTheOfflineErrorAndAMissingGroupIsInvalid() throws Exception {
        JSONObject event = AppDriver.callFromPage("VKWebAppGetGroupInfo", "{\"group_id\": 42}");
        assertEquals("VKWebAppGetGroupInfoFailed", event.getString("type"));
        assertEquals(1, errorCode(event));

        // An empty params object gives code 5.
        event = AppDriver.callFromPage("VKWebAppGetGroupInfo", "{}");
        assertEquals(5, errorCode(event));
    }
}
