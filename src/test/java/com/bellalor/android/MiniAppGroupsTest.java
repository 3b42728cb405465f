package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import app.bridge3.BaseBridgeFeature;
import app.bridge3.CommunityWidgetPreview;
import app.bridge3.GroupMessagesPermission;
import app.bridge3.JoinGroupHandler;
import app.bridge3.LeaveGroupCommand;
import app.superapp.SuperAppView;
import app.webbridge.WebAppJsBridge;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.lang.reflect.Proxy;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A mini app's page asks to join or leave a group; the group handlers answer it through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppGroupsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /** An open app's presenter whose view holds the handlers' requests. */
    private static SuperAppView.SuperAppPresenter openApp() {
        CompositeDisposable requests = new CompositeDisposable();
        SuperAppView view = (SuperAppView) Proxy.newProxyInstance(SuperAppView.class.getClassLoader(), new Class<?>[]{SuperAppView.class},
                (proxy, method, args) -> method.getName().equals("getRouter") ? requests : null);
        return (SuperAppView.SuperAppPresenter) Proxy.newProxyInstance(SuperAppView.class.getClassLoader(), new Class<?>[]{SuperAppView.SuperAppPresenter.class},
                (proxy, method, args) -> method.getName().equals("getView") ? view : null);
    }

    /** Hands the page's params to the feature on the page's bridge and returns the event the page gets. */
    private static JSONObject callFromPage(BaseBridgeFeature feature, String params) throws Exception {
        return callFromPage(bridge -> {
            feature.attach(bridge, null);
            feature.handleParams(params);
        });
    }

    /** Makes the page's call on its bridge and returns the event the page gets. */
    private static JSONObject callFromPage(java.util.function.Consumer<WebAppJsBridge> call) throws Exception {
        if (!app.selvalix.SelvaLix.isInitialized()) {
            com.bellalor.android.auth.AuthManager.getInstance().initialize((com.bellalor.core.App) RuntimeEnvironment.getApplication());
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        activity.setContentView(webView);
        call.accept(new WebAppJsBridge(webView, openApp()));
        return AppDriver.pageEvent(webView);
    }

    @Test
    public void joinGroupGetsTheOfflineErrorAndANegativeIdIsInvalid() throws Exception {
        JSONObject event = callFromPage(new JoinGroupHandler(new androidx.fragment.app.Fragment()), "{\"group_id\": 42}");
        assertEquals("VKWebAppJoinGroupFailed", event.getString("type"));
        JSONObject error = event.getJSONObject("data").getJSONObject("error_data");
        assertEquals(1, error.getInt("error_code"));
        assertEquals("offline", error.getString("error_description"));

        event = callFromPage(new JoinGroupHandler(new androidx.fragment.app.Fragment()), "{\"group_id\": -42}");
        assertEquals("VKWebAppJoinGroupFailed", event.getString("type"));
        assertEquals(5, event.getJSONObject("data").getJSONObject("error_data").getInt("error_code"));
    }

    @Test
    public void leaveGroupGetsTheOfflineErrorAndAMissingIdIsInvalid() throws Exception {
        JSONObject event = callFromPage(new LeaveGroupCommand(), "{\"group_id\": 42}");
        assertEquals("VKWebAppLeaveGroupFailed", event.getString("type"));
        assertEquals(1, event.getJSONObject("data").getJSONObject("error_data").getInt("error_code"));

        event = callFromPage(new LeaveGroupCommand(), "{\"id\": 42}");
        assertEquals(5, event.getJSONObject("data").getJSONObject("error_data").getInt("error_code"));
    }

    @Test
    public void widgetPreviewWhoseAppMethodFailsGetsInvalidParams() throws Exception {
        JSONObject event = callFromPage(new CommunityWidgetPreview(), "{\"group_id\": 42, \"type\": \"text\", \"code\": \"return {};\", \"app_id\": 7, \"app_name\": \"Jobs\", \"app_icon\": \"icon.png\"}");
        assertEquals("VKWebAppShowCommunityWidgetPreviewBoxFailed", event.getString("type"));
        assertEquals(5, event.getJSONObject("data").getJSONObject("error_data").getInt("error_code"));
    }

    @Test
    public void allowMessagesGetsTheOfflineErrorAndAMissingGroupGetsUnknownError() throws Exception {
        JSONObject event = callFromPage(new GroupMessagesPermission(7), "{\"group_id\": 42, \"intents\": [\"news\"], \"subscribe_ids\": [3]}");
        assertEquals("VKWebAppAllowMessagesFromGroupFailed", event.getString("type"));
        JSONObject error = event.getJSONObject("data").getJSONObject("error_data");
        assertEquals(1, error.getInt("error_code"));
        assertEquals("offline", error.getString("error_description"));

        event = callFromPage(new GroupMessagesPermission(7), "{\"intents\": [\"news\"]}");
        assertEquals("VKWebAppAllowMessagesFromGroupFailed", event.getString("type"));
        assertTrue(event.getJSONObject("data").getJSONObject("error_data").isNull("error_description"));
    }

    @Test
    public void pageGroupInfoCallGetsTheOfflineErrorAndAMissingGroupIsInvalid() throws Exception {
        JSONObject event = callFromPage(bridge -> bridge.VKWebAppGetGroupInfo("{\"group_id\": 42}"));
        assertEquals("VKWebAppGetGroupInfoFailed", event.getString("type"));
        assertEquals(1, event.getJSONObject("data").getJSONObject("error_data").getInt("error_code"));

        event = callFromPage(bridge -> bridge.VKWebAppGetGroupInfo("{}"));
        assertEquals(5, event.getJSONObject("data").getJSONObject("error_data").getInt("error_code"));
    }
}
