/*
 * Supplies a DeviceInfo2 built from the context and the DeviceParams provider. DeviceParams in
 * turn comes from SessionCacheFactory, so asking for DeviceInfo2 builds the params first.
 */
package app.session;

import android.content.Context;

import dagger.internal.Factory;
import device.DeviceInfo2;
import javax.inject.Provider;
import storage.DeviceParams;

/** Builds the notify library's DeviceInfo2 over the library's DeviceParams. */
public final class SessionStoreFactory implements Factory<DeviceInfo2> {
    public final Provider<Context> contextProvider;
    public final Provider<DeviceParams> paramsProvider;

    public SessionStoreFactory(Provider<Context> contextProvider, Provider<DeviceParams> paramsProvider) {
        this.contextProvider = contextProvider;
        this.paramsProvider = paramsProvider;
    }

    @Override
    public DeviceInfo2 get() {
        // Both providers are resolved on every call, so each result is a new DeviceInfo2 unless
        // the providers themselves return shared objects.
        return new DeviceInfo2(contextProvider.get(), paramsProvider.get());
    }
}
