/*
 * Supplies the user id of the current auth session as a Long; SessionBootstrap passes its shared
 * instance into the stat config.
 */
package app.session.stats;

import app.superapp.api.AppServices;
import app.superapp.api.SessionProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeviceIdLoader extends Lambda<Long> implements Function0<Long> {

    public static final DeviceIdLoader instance = new DeviceIdLoader();

    @Override
    public Long invoke() {
        // Reads the session fresh on each call, so the value follows later logins and logouts.
        return SessionProvider.SessionProviderCompanion.getSession(AppServices.getAuth(), null, 1, null).getUserId().getValue();
    }

    DeviceIdLoader() {
        super(0);
    }
}
