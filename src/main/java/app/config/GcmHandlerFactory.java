/*
 * A dependency-injection factory for NotifyGcmHandler: the constructor stores seven providers, and
 * each get() builds a new handler from them. Only three of these are resolved when the handler is
 * built; the other four are passed on unresolved.
 */
package app.config;

import app.event.MessageRouter;
import app.notify.NotifyPreferences;
import app.session2.AppInfo2;
import app.session2.EventRouter;
import dagger.internal.Factory;
import device.DeviceInfo2;
import javax.inject.Provider;
import ru.pelraro.libnotify.gcm.NotifyGcmHandler;
import ru.pelraro.notify.core.requests.DeviceIdentity2;
import ru.pelraro.notify.core.requests.RequestExecutor;

/** Builds the notify library's push-message handler. */
public final class GcmHandlerFactory implements Factory<NotifyGcmHandler> {
    public final Provider<MessageRouter> busProvider;
    public final Provider<AppInfo2> appInfoProvider;
    public final Provider<EventRouter> eventRouterProvider;
    public final Provider<DeviceInfo2> deviceInfoProvider;
    public final Provider<NotifyPreferences> prefsProvider;
    public final Provider<RequestExecutor> requestExecutorProvider;
    public final Provider<DeviceIdentity2> deviceIdentityProvider;

    public GcmHandlerFactory(Provider<MessageRouter> busProvider, Provider<AppInfo2> appInfoProvider,
                             Provider<EventRouter> eventRouterProvider, Provider<DeviceInfo2> deviceInfoProvider,
                             Provider<NotifyPreferences> prefsProvider, Provider<RequestExecutor> requestExecutorProvider,
                             Provider<DeviceIdentity2> deviceIdentityProvider) {
        this.busProvider = busProvider;
        this.appInfoProvider = appInfoProvider;
        this.eventRouterProvider = eventRouterProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.prefsProvider = prefsProvider;
        this.requestExecutorProvider = requestExecutorProvider;
        this.deviceIdentityProvider = deviceIdentityProvider;
    }

    @Override
    public NotifyGcmHandler get() {
        // The message router, app info and event router are resolved here with get(). The device
        // info, preferences, request executor and device identity go in as Provider objects, so
        // the handler obtains their values itself whenever it calls get() on them.
        return new NotifyGcmHandler(busProvider.get(), appInfoProvider.get(), eventRouterProvider.get(),
                deviceInfoProvider, prefsProvider, requestExecutorProvider, deviceIdentityProvider);
    }
}
