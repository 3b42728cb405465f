package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ban.BanInfoBrowserHandler;
import app.ban.BaseBanHandler;
import app.bridge3.BaseBridgeFeature;
import app.bridge3.GetEmailMethod;
import app.bridge3.PhoneNumberFeature;
import app.superapp.api.AppServices;
import app.webbridge.WebAppJsBridge;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import superapp.bridge.CustomMessageRegistry;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A mini app's page calls the SDK's JS bridge; the dispatcher's handler answers the page. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppBridgeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    private static final String PREFIX = "window.dispatchEvent(new CustomEvent('VKWebAppEvent', ";

    @Test
    public void pageCallsAreAnsweredByTheirHandlers() throws Exception {
        JSONObject event = AppDriver.callFromPage("VKWebAppSetLocation", "{\"location\": \"Moscow\"}");
        assertEquals("VKWebAppSetLocationResult", event.getString("type"));
        assertTrue(event.getJSONObject("data").getBoolean("result"));

        CustomMessageRegistry.instance.register("greet", payload -> {
            try {
                return new JSONObject().put("greeting", "Hello, " + payload.getString("name"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        event = AppDriver.callFromPage("VKWebAppCustomMessage", "{\"action\": \"greet\", \"payload\": {\"name\": \"Anna\"}}");
        assertEquals("VKWebAppCustomMessageResult", event.getString("type"));
        assertEquals("Hello, Anna", event.getJSONObject("data").getString("greeting"));

        event = AppDriver.callFromPage("VKWebAppScroll", "{\"top\": 100}");
        assertEquals("VKWebAppScrollFailed", event.getString("type"));
        assertEquals(0, event.getJSONObject("data").getJSONObject("data").getJSONObject("data").getInt("top"));
    }

    @Test
    public void badParamsGetTheHandlersErrors() throws Exception {
        JSONObject event = AppDriver.callFromPage("VKWebAppSetLocation", "{\"title\": \"Moscow\"}");
        assertEquals("VKWebAppSetLocationFailed", event.getString("type"));
        JSONObject error = event.getJSONObject("data").getJSONObject("error_data");
        assertEquals(2, error.getInt("error_code"));
        assertEquals("Missing required params", error.getString("error_reason"));
        event = AppDriver.callFromPage("VKWebAppSetLocation", "not json");
        assertEquals(5, event.getJSONObject("data").getJSONObject("error_data").getInt("error_code"));

        event = AppDriver.callFromPage("VKWebAppCustomMessage", "{\"action\": \"no_such_action\"}");
        assertEquals("VKWebAppCustomMessageFailed", event.getString("type"));
        assertEquals(6, event.getJSONObject("data").getJSONObject("error_data").getInt("error_code"));
    }

    @Test
    public void googlePayCallIsAnsweredUnpaidAndBadParamsGetItsError() throws Exception {
        JSONObject event = AppDriver.callFromPage("VKWebAppIsNativePaymentEnabled", "{\"request_id\": \"7\"}");
        assertEquals("VKWebAppIsNativePaymentEnabledResult", event.getString("type"));
        assertFalse(event.getJSONObject("data").getBoolean("result"));

        event = AppDriver.callFromPage("VKWebAppIsNativePaymentEnabled", "not json");
        assertEquals("VKWebAppIsNativePaymentEnabledFailed", event.getString("type"));
        JSONObject error = event.getJSONObject("data").getJSONObject("error_data");
        assertEquals(5, error.getInt("error_code"));
        assertEquals("Invalid params", error.getString("error_reason"));
    }

    @Test
    public void voiceAssistantEventOpensItsLinkAndAnEventWithoutNameGetsItsError() throws Exception {
        // The kit (and its links slot) is set up as the app's sign-in sets it up.
        if (!app.selvalix.SelvaLix.isInitialized()) {
            com.bellalor.android.auth.AuthManager.getInstance().initialize((com.bellalor.core.App) org.robolectric.RuntimeEnvironment.getApplication());
        }
        String data = android.util.Base64.encodeToString("a b".getBytes("UTF-8"), android.util.Base64.NO_WRAP);
        JSONObject event = AppDriver.callFromPage("VKWebAppVoiceAssistantPerformEvent", "{\"event_name\": \"play\", \"event_data\": \"" + data + "\"}");
        assertEquals("VKWebAppVoiceAssistantPerformEventResult", event.getString("type"));
        assertTrue(event.getJSONObject("data").getBoolean("result"));
        android.content.Intent opened = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, opened.getAction());
        assertEquals("links.example/assistant?event_name=play&event_data=a%20b}", opened.getDataString());

        event = AppDriver.callFromPage("VKWebAppVoiceAssistantPerformEvent", "{\"event_data\": \"" + data + "\"}");
        assertEquals("VKWebAppVoiceAssistantPerformEventFailed", event.getString("type"));
        assertEquals(1, event.getJSONObject("data").getJSONObject("error_data").getInt("error_code"));
    }

    /** Runs a feature's call without the user's permission: the sheet it shows asks first; returns the page's event after its button. */
    private static JSONObject refuseInSheet(java.util.function.Function<Fragment, BaseBridgeFeature> create, String title, int button) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WebView webView = new WebView(host);
        host.addContentView(webView, new android.view.ViewGroup.LayoutParams(1, 1));
        BaseBanHandler router = new BanInfoBrowserHandler();
        router.setFragment(fragment);
        BaseBanHandler before = AppServices.getUiRouter();
        AppServices.setUiRouter(router);
        try {
            BaseBridgeFeature feature = create.apply(fragment);
            feature.attach(new WebAppJsBridge(webView, null), null);
            feature.handleParams("42");
            AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(title, shadowOf(sheet).getTitle().toString());
            sheet.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            AppServices.setUiRouter(before);
        }
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(String.valueOf(script), script != null && script.startsWith(PREFIX));
        return new JSONObject(script.substring(PREFIX.length(), script.length() - 3)).getJSONObject("detail");
    }

    @Test
    public void phoneNumberCallAsksInASheetAndARefusalGetsUserDenied() throws Exception {
        JSONObject event = refuseInSheet(PhoneNumberFeature::new, "Vk apps phone number title", AlertDialog.BUTTON_NEGATIVE);
        assertEquals("VKWebAppGetPhoneNumberFailed", event.getString("type"));
        assertEquals(4, event.getJSONObject("data").getJSONObject("error_data").getInt("error_code"));
    }

    @Test
    public void emailCallAsksInADialogAndARefusalGetsUserDenied() throws Exception {
        JSONObject event = refuseInSheet(GetEmailMethod::new, "Allow the app to see your email?", AlertDialog.BUTTON_NEUTRAL);
        assertEquals("VKWebAppGetEmailFailed", event.getString("type"));
        assertEquals(4, event.getJSONObject("data").getJSONObject("error_data").getInt("error_code"));
    }
}
