/*
 * Opens mini app pages through AppDriver and sends bridge calls as the page would, then checks the
 * events the page gets back. Sensors are added to the shadow of the activity's SensorManager, so
 * the start handlers can find them, and readings are pushed to whatever listeners the handlers
 * registered. The wallet and bad-parameter tests open the page under the VK Pay app id.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import app.browser.SuperAppBrowserFragment;
import app.device.AppId;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** A mini app's page streams the device's sensors and calls the wallet through the SDK's JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppSensorsWalletTest {

    /**
     * The shadow of the SensorManager obtained from the fragment's activity, which lets the test
     * add sensors and push events.
     */
    private static ShadowSensorManager sensors(SuperAppBrowserFragment app) {
        return shadowOf((SensorManager) app.requireActivity().getSystemService(Context.SENSOR_SERVICE));
    }

    /**
     * Reads data.error_data.error_code; a missing key throws and fails the test.
     */
    private static int errorCode(JSONObject event) throws Exception {
        return event.getJSONObject("data").getJSONObject("error_data").getInt("error_code");
    }

    @Test
    public void accelerometerStreamSendsReadingsUntilThePageStopsIt() throws Exception {
        SuperAppBrowserFragment app = AppDriver.openMiniApp(7L, "https://vk.com/app7");
        ShadowSensorManager sensors = sensors(app);
        // The accelerometer is added before the start call, so the handler finds a sensor to
        // listen to.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);

        JSONObject event = AppDriver.callFromPage(app, "VKWebAppAccelerometerStart", "{\"refresh_rate\": 100}");
        assertEquals("VKWebAppAccelerometerStartResult", event.getString("type"));
        assertTrue(event.getJSONObject("data").getBoolean("result"));

        AppDriver.page(app).evaluateJavascript("", null);
        // One reading, pushed to every registered listener; 0.5, -1.5 and 9.75 are exact in float,
        // so the 1e-6 tolerance absorbs only JSON rounding.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0.5f, -1.5f, 9.75f}).build());
        event = AppDriver.pageEvent(AppDriver.page(app));
        assertEquals("VKWebAppAccelerometerChanged", event.getString("type"));
        JSONObject reading = event.getJSONObject("data");
        assertEquals(0.5, reading.getDouble("x"), 1e-6);
        assertEquals(-1.5, reading.getDouble("y"), 1e-6);
        assertEquals(9.75, reading.getDouble("z"), 1e-6);

        event = AppDriver.callFromPage(app, "VKWebAppAccelerometerStop", null);
        assertEquals("VKWebAppAccelerometerStopResult", event.getString("type"));
        // Stopping must unregister the handler's listener, which leaves the shadow's listener list
        // empty.
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void walletCardCheckIsAnsweredByTheOfflineWallet() throws Exception {
        SuperAppBrowserFragment app = AppDriver.openMiniApp(AppId.APP_ID_VK_PAY.getId(), "https://vk.com/app" + AppId.APP_ID_VK_PAY.getId());
        // The card check, made from the VK Pay app's page, fails with code 1 and the offline
        // wallet's description.
        JSONObject event = AppDriver.callFromPage(app, "VKWebAppCanAddVirtualCard", "{\"device_tokens\": [\"t1\"], \"network_name\": \"visa\"}");
        assertEquals("VKWebAppCanAddVirtualCardFailed", event.getString("type"));
        assertEquals(1, errorCode(event));
        assertEquals("The wallet service is offline", event.getJSONObject("data").getJSONObject("error_data").getString("error_description"));
    }

    @Test
    public void badParamsGetTheHandlersErrors() throws Exception {
        SuperAppBrowserFragment app = AppDriver.openMiniApp(AppId.APP_ID_VK_PAY.getId(), "https://vk.com/app" + AppId.APP_ID_VK_PAY.getId());
        sensors(app).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));

        // A refresh rate of 5 is refused with code 5, even though a gyroscope was added.
        JSONObject event = AppDriver.callFromPage(app, "VKWebAppGyroscopeStart", "{\"refresh_rate\": 5}");
        assertEquals("VKWebAppGyroscopeStartFailed", event.getString("type"));
        assertEquals(5, errorCode(event));

        // A secure token call with only a request id is refused with code 5 as well.
        event = AppDriver.callFromPage(app, "VKWebAppSecureTokenSet", "{\"request_id\": \"3\"}");
        assertEquals("VKWebAppSecureTokenSetFailed", event.getString("type"));
        assertEquals(5, errorCode(event));
    }
}
