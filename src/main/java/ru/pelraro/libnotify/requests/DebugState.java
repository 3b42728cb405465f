package ru.pelraro.libnotify.requests;

import storage.DeviceParams;

/**
 * The notify requests' debug mode and the library's stored device params. In debug mode the
 * instance and events requests mark themselves with debug_mode and resend the identity values
 * kept in the params instead of live ones. Debug mode is off unless something turns it on.
 */
public final class DebugState {
    public volatile boolean debugMode;

    private final DeviceParams deviceParams;

    public DebugState(DeviceParams deviceParams) {
        this.deviceParams = deviceParams;
    }

    public DeviceParams getDeviceParams() {
        return deviceParams;
    }
}
