package app.webview;

/**
 * An event the bridge pushes to the web page on its own (a sensor's new reading), by its event type.
 */
public enum BridgeEvent {
    ACCELEROMETER_CHANGED("VKWebAppAccelerometerChanged"),
    DEVICE_MOTION_CHANGED("VKWebAppDeviceMotionChanged"),
    GYROSCOPE_CHANGED("VKWebAppGyroscopeChanged");

    private final String eventName;

    BridgeEvent(String eventName) {
        this.eventName = eventName;
    }

    public final String getEventName() {
        return this.eventName;
    }
}
