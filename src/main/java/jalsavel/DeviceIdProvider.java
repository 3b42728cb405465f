package jalsavel;

import java.util.UUID;

/**
 * The device id the sign-in SDK sends with its requests. It is read from the Storage given to
 * init; when none is stored yet, a random id is made and stored, so the id stays the same.
 */
public final class DeviceIdProvider {
    public static final DeviceIdProvider INSTANCE = new DeviceIdProvider();

    private Storage storage;
    private String deviceId;

    private DeviceIdProvider() {
    }

    public synchronized void init(Storage storage) {
        this.storage = storage;
        this.deviceId = null;
    }

    public synchronized String getDeviceId() {
        if (deviceId == null || deviceId.isEmpty()) {
            String stored = storage != null ? storage.getDeviceId() : null;
            if (stored == null || stored.isEmpty()) {
                stored = UUID.randomUUID().toString();
                if (storage != null) {
                    storage.setDeviceId(stored);
                }
            }
            deviceId = stored;
        }
        return deviceId;
    }

    /**
     * Where the id is kept between runs.
     */
    public interface Storage {

        String getDeviceId();

        void setDeviceId(String deviceId);
    }
}
