package app.superapp.api;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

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

    /** The maker's account API is not reached: loading fails as if offline. */
    @Override
    public AccountBridge getAccount() {
        return () -> Single.error(new IOException("offline"));
    }

    /** The maker's auth API is not reached: logging out fails as if offline. */
    @Override
    public AuthBridge getAuthApi() {
        return () -> Observable.error(new IOException("offline"));
    }
}
