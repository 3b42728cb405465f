package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics.AppAnalytics;
import app.ban.BanInfoBrowserHandler;
import app.ban.BaseBanHandler;
import app.bridge3.BaseBridgeFeature;
import app.bridge3.GeoDataCommand;
import app.device.PermissionChecker;
import app.superapp.SuperAppView;
import app.superapp.api.AppServices;
import app.superapp.api.DefaultApiBridge;
import app.superapp.api.DefaultLocationBridge;
import app.superapp.api.DefaultSessionProvider;
import app.webbridge.WebAppJsBridge;
import app.webview.BridgeMethod;

import features.FeatureType;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.lang.reflect.Proxy;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import kotlin.Unit;

import superapp.bridge.AccessTokenHandler;
import superapp.bridge.ExchangeTokenAuth;

/** A mini app's page asks for the device location or an access token; the handlers answer it. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppTokenGeoTest {

    private FragmentActivity host;
    private Fragment fragment;
    private WebView webView;

    @Before
    public void openPage() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        webView = new WebView(host);
        host.addContentView(webView, new android.view.ViewGroup.LayoutParams(1, 1));
        webView.loadUrl("https://apps.example/app42");
        AppServices.setLocationBridge(new DefaultLocationBridge());
        AppServices.setApi(new DefaultApiBridge());
    }

    /** A presenter whose view holds the subscriptions and whose GEO feature is the geodata command. */
    private static SuperAppView.SuperAppPresenter presenter(BaseBridgeFeature geo) {
        CompositeDisposable router = new CompositeDisposable();
        SuperAppView view = (SuperAppView) Proxy.newProxyInstance(SuperAppView.class.getClassLoader(), new Class<?>[]{SuperAppView.class},
                (proxy, method, args) -> method.getName().equals("getRouter") ? router : null);
        AppAnalytics analytics = new AppAnalytics() {
            @Override
            public void track(String feature, String action) {
            }

            @Override
            public BaseBridgeFeature getFeature(FeatureType type) {
                return type == FeatureType.GEO ? geo : null;
            }
        };
        return (SuperAppView.SuperAppPresenter) Proxy.newProxyInstance(SuperAppView.class.getClassLoader(), new Class<?>[]{SuperAppView.SuperAppPresenter.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getView":
                            return view;
                        case "getAnalytics":
                            return analytics;
                        case "getAppId":
                            return 0L;
                        default:
                            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
    }

    /** The page calls VKWebAppGetGeodata: the dispatcher hands it to the app's geodata command. */
    private void askGeodata(PermissionChecker appPermission) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) host.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(55.75);
        fix.setLongitude(37.62);
        fix.setAccuracy(12f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        GeoDataCommand geo = new GeoDataCommand(fragment, 42L, "App");
        WebAppJsBridge bridge = new WebAppJsBridge(webView, presenter(geo));
        geo.attach(bridge, appPermission);
        bridge.VKWebAppGetGeodata("{}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void geodataCallWithPermissionGetsTheDeviceLocation() throws Exception {
        askGeodata(new PermissionChecker() {
            @Override
            public boolean isGranted(PermissionType permissionType) {
                return true;
            }

            @Override
            public Observable<Boolean> observeGranted(PermissionType permissionType) {
                return Observable.just(true);
            }
        });
        JSONObject event = AppDriver.pageEvent(webView);
        assertEquals("VKWebAppGetGeodataResult", event.getString("type"));
        JSONObject data = event.getJSONObject("data");
        assertTrue(data.getBoolean("available"));
        assertEquals(55.75, data.getDouble("lat"), 1e-6);
        assertEquals(37.62, data.getDouble("long"), 1e-6);
    }

    @Test
    public void geodataRefusedInTheDialogGetsUserDenied() throws Exception {
        BaseBanHandler router = new BanInfoBrowserHandler();
        router.setFragment(fragment);
        BaseBanHandler before = AppServices.getUiRouter();
        AppServices.setUiRouter(router);
        try {
            askGeodata(null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Allow the app to see your location?", shadowOf(dialog).getTitle().toString());
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        } finally {
            AppServices.setUiRouter(before);
        }
        JSONObject event = AppDriver.pageEvent(webView);
        assertEquals("VKWebAppGetGeodataFailed", event.getString("type"));
        assertEquals(4, event.getJSONObject("data").getJSONObject("error_data").getInt("error_code"));
    }

    @Test
    public void tokenRequestGetsTheOfflineErrorAndAMissingAppIdGetsItsError() throws Exception {
        AccessTokenHandler tokens = new AccessTokenHandler(new WebAppJsBridge(webView, null));
        tokens.requestAccessToken("{\"app_id\": 42, \"scope\": \"friends, photos\"}", false, BridgeMethod.GET_AUTH_TOKEN);
        JSONObject event = AppDriver.pageEvent(webView);
        assertEquals("VKWebAppGetAuthTokenFailed", event.getString("type"));
        JSONObject error = event.getJSONObject("data").getJSONObject("error_data");
        assertEquals(1, error.getInt("error_code"));
        assertEquals("offline", error.getString("error_description"));

        tokens.requestAccessToken("{\"scope\": \"friends\"}", false, BridgeMethod.GET_AUTH_TOKEN);
        event = AppDriver.pageEvent(webView);
        assertEquals("VKWebAppGetAuthTokenFailed", event.getString("type"));
        assertEquals(2, event.getJSONObject("data").getJSONObject("error_data").getInt("error_code"));
    }

    @Test
    public void exchangeTokenSignInGetsTheOfflineError() throws Exception {
        AppServices.setAuth(new DefaultSessionProvider());
        new ExchangeTokenAuth(host, null, new WebAppJsBridge(webView, null), result -> Unit.INSTANCE).authByExchangeToken("exchange-token");
        JSONObject event = AppDriver.pageEvent(webView);
        assertEquals("VKWebAppAuthByExchangeTokenFailed", event.getString("type"));
        assertEquals("offline", event.getJSONObject("data").getJSONObject("error_data").getString("error_description"));
    }

    @Test
    public void conversionHitGetsTheOfflineErrorAndAHitWithoutPixelCodeGetsInvalidParams() throws Exception {
        WebAppJsBridge bridge = new WebAppJsBridge(webView, presenter(null));
        bridge.VKWebAppConversionHit("{\"pixel_code\": \"px-1\", \"conversion_event\": \"lead\"}");
        JSONObject event = AppDriver.pageEvent(webView);
        assertEquals("VKWebAppConversionHitFailed", event.getString("type"));
        assertEquals("offline", event.getJSONObject("data").getJSONObject("error_data").getString("error_description"));

        bridge.VKWebAppConversionHit("{\"conversion_event\": \"lead\"}");
        shadowOf(Looper.getMainLooper()).idle();
        event = AppDriver.pageEvent(webView);
        assertEquals("VKWebAppConversionHitFailed", event.getString("type"));
        assertEquals(5, event.getJSONObject("data").getJSONObject("error_data").getInt("error_code"));
    }
}
