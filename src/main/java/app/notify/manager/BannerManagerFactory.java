/*
 * Builds a new BannerManager each time get is called, using Dagger providers. The router, library
 * state, device params and API provider are resolved at once. The request executor, device
 * identity, preferences and event router are wrapped with DoubleCheck.lazy, so each is resolved on
 * first use and reused by that manager.
 */
package app.notify.manager;

import storage.DeviceParams;

import app.notify.NotifyApiProvider;
import app.notify.NotifyPreferences;

import app.event.MessageRouter;

import app.session2.EventRouter;

import notify.internal.NotifyCore;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelraro.notify.core.requests.DeviceIdentity2;

import ru.pelraro.notify.core.requests.RequestExecutor;

public final class BannerManagerFactory implements Factory {
    public final Provider<MessageRouter> busProvider;
    public final Provider<RequestExecutor> requestProviderSource;
    public final Provider<DeviceIdentity2> builderProvider;
    public final Provider<NotifyPreferences> settingsProvider;
    public final Provider<EventRouter> statisticsProvider;
    public final Provider<NotifyCore.LibraryState> configProvider;
    public final Provider<DeviceParams> storageProvider;
    public final Provider<NotifyApiProvider> logicFactoryProvider;

    @Override
    public Object get() {
        MessageRouter messageRouter = busProvider.get();
        // DoubleCheck.lazy memoizes the provider's first result, so a dependency the manager never
        // uses is never created.
        Lazy<RequestExecutor> requestProvider = DoubleCheck.lazy(requestProviderSource);
        Lazy<DeviceIdentity2> requestBuilder = DoubleCheck.lazy(builderProvider);
        Lazy<NotifyPreferences> notifyPreferences = DoubleCheck.lazy(settingsProvider);
        Lazy<EventRouter> eventRouterProvider = DoubleCheck.lazy(statisticsProvider);
        NotifyCore.LibraryState libraryConfig = configProvider.get();
        // The manager uses these params only to build its banner storage.
        DeviceParams params = storageProvider.get();
        NotifyApiProvider logicFactory = logicFactoryProvider.get();

        return new BannerManager(messageRouter, requestProvider, requestBuilder, notifyPreferences, eventRouterProvider, libraryConfig, params, logicFactory);
    }

    public BannerManagerFactory(
            Provider<MessageRouter> bus,
            Provider<RequestExecutor> requestExecutor,
            Provider<DeviceIdentity2>  requestBuilder,
            Provider<NotifyPreferences> notifyPreferences,
            Provider<EventRouter> eventRouter,
            Provider<NotifyCore.LibraryState> libraryState,
            Provider<DeviceParams> params,
            Provider<NotifyApiProvider> logicFactory
    ) {
        this.busProvider = bus;
        this.requestProviderSource = requestExecutor;
        this.builderProvider = requestBuilder;
        this.settingsProvider = notifyPreferences;
        this.statisticsProvider = eventRouter;
        this.configProvider = libraryState;
        this.storageProvider = params;
        this.logicFactoryProvider = logicFactory;
    }
}
