package device;

/** The device facts that DeviceInfo2 reports to the notify API. */
public enum DeviceInfoKey {
    SYSTEM_ID,
    OS_VERSION,
    APP_VERSION,
    ADVERTISING_ID,
    CORE_COUNT,
    RAM_SIZE,
    SCREEN_WIDTH,
    SCREEN_HEIGHT,
    DEVICE_TYPE,
    DEVICE_NAME,
    DEVICE_VENDOR,
    TIME_ZONE
}
