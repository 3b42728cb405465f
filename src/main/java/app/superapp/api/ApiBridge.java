package app.superapp.api;

import app.gateway.KeyValueStorage;

/**
 * The kit's access to the API; the device id goes with its requests.
 */
public interface ApiBridge {

    void setDeviceId(String deviceId);

    AccountBridge getAccount();

    AuthBridge getAuthApi();

    IdentityBridge getIdentityApi();

    /** A mini app's key/value storage on the server. */
    KeyValueStorage getStorage();
}
