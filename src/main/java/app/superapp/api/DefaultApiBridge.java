package app.superapp.api;

/**
 * The kit's own API bridge: it keeps the device id to send with requests.
 */
public class DefaultApiBridge implements ApiBridge {

    private volatile String deviceId;

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
