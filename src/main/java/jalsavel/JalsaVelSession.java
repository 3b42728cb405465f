package jalsavel;

import android.content.Context;

/**
 * The session the silent-login helper works in: the app and the device it runs on.
 */
public interface JalsaVelSession {

    Context getContext();

    String getDeviceId();

    /**
     * The plain session: the application context, the device id and an optional external id.
     */
    final class Default implements JalsaVelSession {
        private final Context context;
        private final String deviceId;
        private final String externalId;

        public Default(Context context, String deviceId, String externalId) {
            this.context = context.getApplicationContext();
            this.deviceId = deviceId;
            this.externalId = externalId;
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public String getDeviceId() {
            return deviceId;
        }

        public String getExternalId() {
            return externalId;
        }
    }
}
