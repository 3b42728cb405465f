package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.webkit.WebView;

import app.device.AppId;
import app.layout2.WebViewExtensionsKt;
import app.superapp.SuperAppView;
import app.webbridge.JsInterfaceBinding;
import app.webbridge.WebAppJsBridge;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.lang.reflect.Proxy;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** A mini app's page streams the device's sensors and calls the wallet through the SDK's JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppSensorsWalletTest {

    private static final String PREFIX = "window.dispatchEvent(new CustomEvent('VKWebAppEvent', ";

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final WebView webView = new WebView(activity);
    private String lastScript;

    /** Opens the page's bridge for an app with the given id (none when 0). */
    private Object openPage(long appId) {
        activity.setContentView(webView);
        WebViewExtensionsKt.addJsInterface(webView, new JsInterfaceBinding("AndroidBridge", new WebAppJsBridge(webView, appId == 0 ? null : presenter(appId))));
        return shadowOf(webView).getJavascriptInterface("AndroidBridge");
    }

    /** Calls window.AndroidBridge.<method>(params) as the page's script would, and returns the next event the page gets. */
    private JSONObject call(Object bridge, String method, String params) throws Exception {
        bridge.getClass().getMethod(method, String.class).invoke(bridge, params);
        return nextEvent();
    }

    private JSONObject nextEvent() throws Exception {
        String script = lastScript;
        for (int i = 0; i < 1000 && (script == null || script.equals(lastScript)); i++) {
            if (i > 0) {
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
            script = shadowOf(webView).getLastEvaluatedJavascript();
        }
        assertTrue(String.valueOf(script), script != null && !script.equals(lastScript) && script.startsWith(PREFIX));
        lastScript = script;
        return new JSONObject(script.substring(PREFIX.length(), script.length() - 3)).getJSONObject("detail");
    }

    /** The open app's presenter: its id, and a view on this activity. */
    private SuperAppView.SuperAppPresenter presenter(long appId) {
        CompositeDisposable router = new CompositeDisposable();
        SuperAppView view = (SuperAppView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SuperAppView.class},
                (proxy, method, args) -> method.getName().equals("getActivity") ? activity
                        : method.getName().equals("getRouter") ? router : null);
        return (SuperAppView.SuperAppPresenter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SuperAppView.SuperAppPresenter.class},
                (proxy, method, args) -> method.getName().equals("getAppId") ? (Object) appId
                        : method.getName().equals("getView") ? view : null);
    }

    private static int errorCode(JSONObject event) throws Exception {
        return event.getJSONObject("data").getJSONObject("error_data").getInt("error_code");
    }

    @Test
    public void accelerometerStreamSendsReadingsUntilThePageStopsIt() throws Exception {
        ShadowSensorManager sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        Object page = openPage(0);

        JSONObject event = call(page, "VKWebAppAccelerometerStart", "{\"refresh_rate\": 100}");
        assertEquals("VKWebAppAccelerometerStartResult", event.getString("type"));
        assertTrue(event.getJSONObject("data").getBoolean("result"));

        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0.5f, -1.5f, 9.75f}).build());
        event = nextEvent();
        assertEquals("VKWebAppAccelerometerChanged", event.getString("type"));
        JSONObject reading = event.getJSONObject("data");
        assertEquals(0.5, reading.getDouble("x"), 1e-6);
        assertEquals(-1.5, reading.getDouble("y"), 1e-6);
        assertEquals(9.75, reading.getDouble("z"), 1e-6);

        event = call(page, "VKWebAppAccelerometerStop", null);
        assertEquals("VKWebAppAccelerometerStopResult", event.getString("type"));
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void walletCardCheckIsAnsweredByTheOfflineWallet() throws Exception {
        Object page = openPage(AppId.APP_ID_VK_PAY.getId());
        JSONObject event = call(page, "VKWebAppCanAddVirtualCard", "{\"device_tokens\": [\"t1\"], \"network_name\": \"visa\"}");
        assertEquals("VKWebAppCanAddVirtualCardFailed", event.getString("type"));
        assertEquals(1, errorCode(event));
        assertEquals("The wallet service is offline", event.getJSONObject("data").getJSONObject("error_data").getString("error_description"));
    }

    @Test
    public void badParamsGetTheHandlersErrors() throws Exception {
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).addSensor(gyroscope);
        Object page = openPage(AppId.APP_ID_VK_PAY.getId());

        JSONObject event = call(page, "VKWebAppGyroscopeStart", "{\"refresh_rate\": 5}");
        assertEquals("VKWebAppGyroscopeStartFailed", event.getString("type"));
        assertEquals(5, errorCode(event));

        event = call(page, "VKWebAppSecureTokenSet", "{\"request_id\": \"3\"}");
        assertEquals("VKWebAppSecureTokenSetFailed", event.getString("type"));
        assertEquals(5, errorCode(event));
    }
}
