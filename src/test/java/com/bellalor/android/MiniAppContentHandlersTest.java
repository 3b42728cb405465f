/*
 * Sends content calls through AppDriver.callFromPage and checks the failure each one gets. The
 * article and user-info calls that pass the handler's checks fail with code 1 and the description
 * 'offline'. Unparsable params give 5, and an item purchase gives 6. errorData digs error_data out
 * of an event's data object.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A mini app's page asks for content (an article, the user's profile, a purchase) through the SDK's JS bridge; the offline maker's API answers with its error. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppContentHandlersTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    private static JSONObject errorData(JSONObject event) throws Exception {
        return event.getJSONObject("data").getJSONObject("error_data");
    }

    @Test
    public void articleLinkGetsTheOfflineApisError() throws Exception {
        JSONObject event = AppDriver.callFromPage("VKWebAppOpenArticle", "{\"url\": \"https://example.com/@news-1\"}");
        assertEquals("VKWebAppOpenArticleFailed", event.getString("type"));
        assertEquals(1, errorData(event).getInt("error_code"));
        assertEquals("offline", errorData(event).getString("error_description"));
    }

    @Test
    public void badArticleParamsGetTheHandlersErrors() throws Exception {
        // Params that are not JSON give code 5.
        JSONObject event = AppDriver.callFromPage("VKWebAppOpenArticle", "not json");
        assertEquals("VKWebAppOpenArticleFailed", event.getString("type"));
        assertEquals(5, errorData(event).getInt("error_code"));

        // A missing url gives code 1, the same code as the offline failure, not the 5 that
        // unparsable params get.
        event = AppDriver.callFromPage("VKWebAppOpenArticle", "{\"title\": \"news\"}");
        assertEquals("VKWebAppOpenArticleFailed", event.getString("type"));
        assertEquals(1, errorData(event).getInt("error_code"));
    }

    @Test
    public void userInfoRequestGetsTheOfflineAccountsError() throws Exception {
        JSONObject event = AppDriver.callFromPage("VKWebAppGetUserInfo", "{\"user_id\": 42}");
        assertEquals("VKWebAppGetUserInfoFailed", event.getString("type"));
        assertEquals(1, errorData(event).getInt("error_code"));
        assertEquals("offline", errorData(event).getString("error_description"));
    }

    @Test
    public void purchaseOfAnAppThePurchaseBridgeDoesNotSellIsUnsupported() throws Exception {
        JSONObject event = AppDriver.callFromPage("VKWebAppInAppPurchase", "{\"merchant_product_id\": \"coins\", \"purchase_type\": \"item\"}");
        assertEquals("VKWebAppInAppPurchaseFailed", event.getString("type"));
        // An item purchase is refused with code 6 and no offline description is checked.
        assertEquals(6, errorData(event).getInt("error_code"));
    }
}
