/*
 * Builds a new NotifyRequestFactory on each get() call, so callers never share one. Three inputs
 * are read at once on every call: the app info, the library state and the platform manager. The
 * other eight providers are handed on as providers, so their values are fetched only when
 * NotifyRequestFactory asks for them. A failing provider therefore fails either inside get() or
 * later, depending on which group it is in.
 */
package app.requests;

import app.notify.NotifyPreferences;
import app.notify.PlatformManager;
import app.session2.AppInfo2;
import app.session2.EventRouter;
import content.ContentSource;
import dagger.internal.Factory;
import device.DeviceInfo2;
import device.LocationSource;
import javax.inject.Provider;
import notify.internal.NotifyCore;
import notify.internal.PushService;
import ru.pelraro.libnotify.requests.NotifyRequestFactory;
import ru.pelraro.notify.core.requests.DeviceIdentity2;
import sim.SimCardSource;
import storage.AppConfig;

/**
 * Builds the notify API request factory on every get() call; its providers are handed on unread.
 */
public final class LibRequestFactory implements Factory<DeviceIdentity2> {
    public final Provider<AppInfo2> appInfoProvider;
    public final Provider<DeviceInfo2> deviceInfoProvider;
    public final Provider<LocationSource> locationProvider;
    /**
     * pushTokenProvider yields an AppConfig and is passed on without being read here.
     */
    public final Provider<AppConfig> pushTokenProvider;
    public final Provider<NotifyPreferences> preferencesProvider;
    public final Provider<EventRouter> eventsProvider;
    public final Provider<ContentSource> contentProvider;
    public final Provider<SimCardSource> simCardProvider;
    public final Provider<PushService> networkProvider;
    /**
     * The library state is unwrapped on each get(), so each new request factory sees the state
     * object current at that moment.
     */
    public final Provider<NotifyCore.LibraryState> stateProvider;
    public final Provider<PlatformManager> platformProvider;

    /**
     * The constructor only stores the providers; nothing is read until get() runs.
     */
    public LibRequestFactory(Provider<AppInfo2> appInfoProvider, Provider<DeviceInfo2> deviceInfoProvider,
            Provider<LocationSource> locationProvider, Provider<AppConfig> pushTokenProvider,
            Provider<NotifyPreferences> preferencesProvider, Provider<EventRouter> eventsProvider,
            Provider<ContentSource> contentProvider, Provider<SimCardSource> simCardProvider,
            Provider<PushService> networkProvider, Provider<NotifyCore.LibraryState> stateProvider,
            Provider<PlatformManager> platformProvider) {
        this.appInfoProvider = appInfoProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.locationProvider = locationProvider;
        this.pushTokenProvider = pushTokenProvider;
        this.preferencesProvider = preferencesProvider;
        this.eventsProvider = eventsProvider;
        this.contentProvider = contentProvider;
        this.simCardProvider = simCardProvider;
        this.networkProvider = networkProvider;
        this.stateProvider = stateProvider;
        this.platformProvider = platformProvider;
    }

    @Override
    public DeviceIdentity2 get() {
        return new NotifyRequestFactory(appInfoProvider.get(), deviceInfoProvider, locationProvider, pushTokenProvider,
                preferencesProvider, eventsProvider, contentProvider, simCardProvider, networkProvider,
                stateProvider.get(), platformProvider.get());
    }
}
