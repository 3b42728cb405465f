/*
 * Checks the JS bridge's answers to page calls. AppDriver.callFromPage sends a method name and a
 * JSON params string and returns the event the page receives. In every case here that event's type
 * is the method name plus Result or Failed, and its data holds the answer or an error_data object
 * with an error_code. One test registers its own handler in CustomMessageRegistry; the others hit
 * built-in handlers with good params, unparsable JSON and missing fields. The last two tests open
 * a mini app and refuse the permission dialog that its call shows.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import app.browser.SuperAppBrowserFragment;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import superapp.bridge.CustomMessageRegistry;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A mini app's page calls the SDK's JS bridge; the dispatcher's handler answers the page. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppBridgeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test in the class, so the server is up before the first call.
        AppDriver.server();
    }

    @Test
    public void pageCallsAreAnsweredByTheirHandlers() throws Exception {
        // The registry is reached through a static instance, so this test does not undo the
        // registration. The lambda wraps the JSON exception in an unchecked one because it cannot
        // throw a checked one.
        CustomMessageRegistry.instance.register("greet", payload -> {
            try {
                return new JSONObject().put("greeting", "Hello, " + payload.getString("name"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The message's payload object goes to the handler registered for its action, and the
        // returned JSON becomes the event's data.
        JSONObject event = AppDriver.callFromPage("VKWebAppCustomMessage", "{\"action\": \"greet\", \"payload\": {\"name\": \"Anna\"}}");
        assertEquals("VKWebAppCustomMessageResult", event.getString("type"));
        assertEquals("Hello, Anna", event.getJSONObject("data").getString("greeting"));

        event = AppDriver.callFromPage("VKWebAppScroll", "{\"top\": 100}");
        assertEquals("VKWebAppScrollFailed", event.getString("type"));
        // The failed scroll's data nests the answer three levels deep, and top reads 0, not the
        // 100 asked for.
        assertEquals(0, event.getJSONObject("data").getJSONObject("data").getJSONObject("data").getInt("top"));
    }

    @Test
    public void badParamsGetTheHandlersErrors() throws Exception {
        JSONObject event = AppDriver.callFromPage("VKWebAppSetLocation", "{\"title\": \"Moscow\"}");
        assertEquals("VKWebAppSetLocationFailed", event.getString("type"));
        JSONObject error = event.getJSONObject("data").getJSONObject("error_data");
        // A missing required field gives code 2 with its reason text, while params that are not
        // JSON give 5.
        assertEquals(2, error.getInt("error_code"));
        assertEquals("Missing required params", error.getString("error_reason"));
        event = AppDriver.callFromPage("VKWebAppSetLocation", "not json");
        assertEquals(5, event.getJSONObject("data").getJSONObject("error_data").getInt("error_code"));

        event = AppDriver.callFromPage("VKWebAppCustomMessage", "{\"action\": \"no_such_action\"}");
        assertEquals("VKWebAppCustomMessageFailed", event.getString("type"));
        // An action with no registered handler gives code 6.
        assertEquals(6, event.getJSONObject("data").getJSONObject("error_data").getInt("error_code"));
    }

    @Test
    public void googlePayCallIsAnsweredUnpaidAndBadParamsGetItsError() throws Exception {
        JSONObject event = AppDriver.callFromPage("VKWebAppIsNativePaymentEnabled", "{\"request_id\": \"7\"}");
        assertEquals("VKWebAppIsNativePaymentEnabledResult", event.getString("type"));
        // A well-formed request_id is answered with result false.
        assertFalse(event.getJSONObject("data").getBoolean("result"));

        // Params that are not JSON give code 5 with the reason 'Invalid params'.
        event = AppDriver.callFromPage("VKWebAppIsNativePaymentEnabled", "not json");
        assertEquals("VKWebAppIsNativePaymentEnabledFailed", event.getString("type"));
        JSONObject error = event.getJSONObject("data").getJSONObject("error_data");
        assertEquals(5, error.getInt("error_code"));
        assertEquals("Invalid params", error.getString("error_reason"));
    }

    @Test
    public void voiceAssistantEventOpensItsLinkAndAnEventWithoutNameGetsItsError() throws Exception {
        // event_data is sent as Base64 with no line breaks. The handler puts its decoded text into
        // the opened link URL-encoded, so 'a b' appears as 'a%20b'.
        String data = android.util.Base64.encodeToString("a b".getBytes("UTF-8"), android.util.Base64.NO_WRAP);
        JSONObject event = AppDriver.callFromPage("VKWebAppVoiceAssistantPerformEvent", "{\"event_name\": \"play\", \"event_data\": \"" + data + "\"}");
        assertEquals("VKWebAppVoiceAssistantPerformEventResult", event.getString("type"));
        assertTrue(event.getJSONObject("data").getBoolean("result"));
        // The link is opened from the application, so the ACTION_VIEW intent is read from the
        // application's shadow.
        android.content.Intent opened = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, opened.getAction());
        assertEquals("links.example/assistant?event_name=play&event_data=a%20b", opened.getDataString());

        event = AppDriver.callFromPage("VKWebAppVoiceAssistantPerformEvent", "{\"event_data\": \"" + data + "\"}");
        assertEquals("VKWebAppVoiceAssistantPerformEventFailed", event.getString("type"));
        // Without event_name the call fails with code 1.
        assertEquals(1, event.getJSONObject("data").getJSONObject("error_data").getInt("error_code"));
    }

    /** The page asks for the user's data: the sheet asks the user first; returns the page's event after the sheet's button. */
    private static JSONObject refuseInSheet(String method, String title, int button) throws Exception {
        // This opens app 7 in the browser fragment so the dialog has a host, and reads the page's
        // event only after the button is clicked, since the call waits on the user. button is an
        // AlertDialog button constant.
        SuperAppBrowserFragment app = AppDriver.openMiniApp(7L, "https://vk.com/app7");
        AppDriver.call(app, method, "{}");
        AlertDialog sheet = AppDriver.await(ShadowAlertDialog::getLatestAlertDialog);
        assertEquals(title, shadowOf(sheet).getTitle().toString());
        sheet.getButton(button).performClick();
        return AppDriver.pageEvent(AppDriver.page(app));
    }

    @Test
    public void phoneNumberCallAsksInASheetAndARefusalGetsUserDenied() throws Exception {
        JSONObject event = refuseInSheet("VKWebAppGetPhoneNumber", "Vk apps phone number title", AlertDialog.BUTTON_NEGATIVE);
        assertEquals("VKWebAppGetPhoneNumberFailed", event.getString("type"));
        // The negative button counts as a refusal, answered with code 4.
        assertEquals(4, event.getJSONObject("data").getJSONObject("error_data").getInt("error_code"));
    }

    @Test
    public void emailCallAsksInADialogAndARefusalGetsUserDenied() throws Exception {
        JSONObject event = refuseInSheet("VKWebAppGetEmail", "Allow the app to see your email?", AlertDialog.BUTTON_NEUTRAL);
        assertEquals("VKWebAppGetEmailFailed", event.getString("type"));
        // For this dialog the neutral button is the refusal, also answered with code 4.
        assertEquals(4, event.getJSONObject("data").getJSONObject("error_data").getInt("error_code"));
    }
}
