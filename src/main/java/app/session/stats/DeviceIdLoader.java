package app.session.stats;

import app.superapp.api.AppServices;
import app.superapp.api.SessionProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The id is read on every call, so it reflects the session the provider holds at that moment.
 */
final class DeviceIdLoader extends Lambda<Object> implements Function0<Object> {

    public static final DeviceIdLoader instance = new DeviceIdLoader();

    @Override
    public Object invoke() {
        return SessionProvider.SessionProviderCompanion.getSession(AppServices.getAuth(), null, 1, null).getId().getValue();
    }

    DeviceIdLoader() {
        super(0);
    }
}
