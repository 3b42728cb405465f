package app.session;

import content.ContentSource;
import dagger.internal.Factory;
import device.DeviceInfo2;
import javax.inject.Provider;

/** Builds the notify library's content store in the cache folder of DeviceInfo2's context. */
public final class SessionTimerFactory implements Factory<ContentSource> {
    public final Provider<DeviceInfo2> deviceInfoProvider;

    public SessionTimerFactory(Provider<DeviceInfo2> deviceInfoProvider) {
        this.deviceInfoProvider = deviceInfoProvider;
    }

    @Override
    public ContentSource get() {
        return new ContentSource(deviceInfoProvider.get().getContext());
    }
}
