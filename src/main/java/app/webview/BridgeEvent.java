package app.webview;

/**
 * An event the bridge pushes to the web page on its own (a sensor's new reading, a closed article), by its event type.
 */
public enum BridgeEvent {
    ACCELEROMETER_CHANGED("VKWebAppAccelerometerChanged"),
    DEVICE_MOTION_CHANGED("VKWebAppDeviceMotionChanged"),
    GYROSCOPE_CHANGED("VKWebAppGyroscopeChanged"),
    ARTICLE_CLOSED("VKWebAppArticleClosed"),
    FAVORITE_RESULT("VKWebAppFavoriteResult"),
    PERMISSION_GRANTED("VKWebAppPermissionGranted"),
    STORY_BOX_LOAD_FINISHED("VKWebAppStoryBoxLoadFinished");

    private final String eventName;

    BridgeEvent(String eventName) {
        this.eventName = eventName;
    }

    public final String getEventName() {
        return this.eventName;
    }
}
