package app.superapp.api;

/**
 * The kit's access to the API; the device id goes with its requests.
 */
public interface ApiBridge {

    void setDeviceId(String deviceId);

    AccountBridge getAccount();

    AuthBridge getAuthApi();
}
