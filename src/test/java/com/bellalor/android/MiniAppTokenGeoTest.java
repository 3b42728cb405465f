/*
 * Opens a mini app page for app 42 before each test and sends geodata, auth token and conversion
 * calls as the page would. locationOn grants both location permissions, enables GPS and sets a
 * last known fix. askGeodata then goes through the permission dialog and returns the event the
 * page got after a chosen button. The token and conversion tests check how each handler answers
 * with and without a required key.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.browser.SuperAppBrowserFragment;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A mini app's page asks for the device location or an access token; the handlers answer it. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppTokenGeoTest {

    /**
     * A fresh page for each test, set in openPage.
     */
    private SuperAppBrowserFragment app;

    @Before
    public void openPage() throws Exception {
        app = AppDriver.openMiniApp(42L, "https://apps.example/app42");
    }

    private static JSONObject errorData(JSONObject event) throws Exception {
        return event.getJSONObject("data").getJSONObject("error_data");
    }

    /** Turns the device's location on, with the app allowed to read it and a fix at 55.75, 37.62. */
    private void locationOn() {
        // Both fine and coarse location are granted, so any permission check the handler makes
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.requireContext().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(55.75);
        fix.setLongitude(37.62);
        fix.setAccuracy(12f);
        // The fix is stamped with the current time and given an accuracy of 12 m.
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The page calls VKWebAppGetGeodata with the device's location on: the app's geodata command asks the user in a dialog; returns the page's event after its button. */
    private JSONObject askGeodata(int button) throws Exception {
        locationOn();
        // AppDriver.call is used instead of callFromPage because the answer comes only after the
        // dialog; the event is read later with pageEvent.
        AppDriver.call(app, "VKWebAppGetGeodata", "{}");
        AlertDialog dialog = AppDriver.await(ShadowAlertDialog::getLatestAlertDialog);
        // The latest alert dialog must be the location question, not some other dialog.
        assertEquals("Allow the app to see your location?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        return AppDriver.pageEvent(AppDriver.page(app));
    }

    @Test
    public void geodataAllowedInTheDialogGetsTheDeviceLocation() throws Exception {
        // In this dialog the negative button is the one that allows; the result then carries the
        // fix set by locationOn.
        JSONObject event = askGeodata(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("VKWebAppGetGeodataResult", event.getString("type"));
        JSONObject data = event.getJSONObject("data");
        assertTrue(data.getBoolean("available"));
        assertEquals(55.75, data.getDouble("lat"), 1e-6);
        assertEquals(37.62, data.getDouble("long"), 1e-6);
    }

    @Test
    public void geodataAskedFromVkPayGetsTheDeviceLocation() throws Exception {
        locationOn();
        // The "from_vk_pay" argument replaces JSON params; no dialog is awaited, and available
        // comes back as the number 1.
        JSONObject event = AppDriver.callFromPage(app, "VKWebAppGetGeodata", "from_vk_pay");
        assertEquals("VKWebAppGetGeodataResult", event.getString("type"));
        JSONObject data = event.getJSONObject("data");
        assertEquals(1, data.getInt("available"));
        assertEquals(55.75, data.getDouble("lat"), 1e-6);
    }

    @Test
    public void geodataRefusedInTheDialogGetsUserDenied() throws Exception {
        // The neutral button refuses, and the page gets error code 4.
        JSONObject event = askGeodata(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("VKWebAppGetGeodataFailed", event.getString("type"));
        assertEquals(4, errorData(event).getInt("error_code"));
    }

    @Test
    public void tokenRequestGetsTheOfflineErrorAndAMissingAppIdGetsItsError() throws Exception {
        // With app_id present, the call reaches the offline service and fails with code 1,
        // "offline".
        JSONObject event = AppDriver.callFromPage(app, "VKWebAppGetAuthToken", "{\"app_id\": 42, \"scope\": \"friends, photos\"}");
        assertEquals("VKWebAppGetAuthTokenFailed", event.getString("type"));
        assertEquals(1, errorData(event).getInt("error_code"));
        assertEquals("offline", errorData(event).getString("error_description"));

        // Without app_id, the handler refuses with code 2.
        event = AppDriver.callFromPage(app, "VKWebAppGetAuthToken", "{\"scope\": \"friends\"}");
        assertEquals("VKWebAppGetAuthTokenFailed", event.getString("type"));
        assertEquals(2, errorData(event).getInt("error_code"));
    }

    @Test
    public void conversionHitGetsTheOfflineErrorAndAHitWithoutPixelCodeGetsInvalidParams() throws Exception {
        JSONObject event = AppDriver.callFromPage(app, "VKWebAppConversionHit", "{\"pixel_code\": \"px-1\", \"conversion_event\": \"lead\"}");
        assertEquals("VKWebAppConversionHitFailed", event.getString("type"));
        assertEquals("offline", errorData(event).getString("error_description"));

        // Without pixel_code, the hit fails with code 5 instead of reaching the offline service.
        event = AppDriver.callFromPage(app, "VKWebAppConversionHit", "{\"conversion_event\": \"lead\"}");
        assertEquals("VKWebAppConversionHitFailed", event.getString("type"));
        assertEquals(5, errorData(event).getInt("error_code"));
    }
}
