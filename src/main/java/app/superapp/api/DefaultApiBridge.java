package app.superapp.api;

import java.io.IOException;

import app.gateway.KeyValueStorage;

import org.json.JSONArray;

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

    /** The maker's identity API is not reached: loading the card fails as if offline. */
    @Override
    public IdentityBridge getIdentityApi() {
        return () -> Single.error(new IOException("offline"));
    }

    /** The maker's storage API is not reached: every read and write fails as if offline. */
    @Override
    public KeyValueStorage getStorage() {
        return new KeyValueStorage() {
            @Override
            public Observable<JSONArray> getValues(String[] keys, long appId, boolean local) {
                return Observable.error(new IOException("offline"));
            }

            @Override
            public Observable<Boolean> putValue(String key, String value, long appId, boolean local) {
                return Observable.error(new IOException("offline"));
            }

            @Override
            public Observable<JSONArray> getItemsPage(long ownerId, boolean isGroup, int count, int offset) {
                return Observable.error(new IOException("offline"));
            }
        };
    }
}
