package app.notify.manager;

import app.event.MessageRouter;
import app.notify.NotifyApiProvider;
import app.session2.EventRouter;
import deferred.Provider;
import factory.ProviderWrappers;
import factory.SupplierFactory;
import notify.internal.NotifyCore;
import provider.ProviderRef;
import storage.DeviceParams;

/**
 * Builds a PushManager each time get() is called, from five providers.
 */
public final class PushManagerFactory implements SupplierFactory {
    public final ProviderRef<MessageRouter> configProvider;
    public final ProviderRef<DeviceParams> dataStoreProvider;
    public final ProviderRef<NotifyCore.LibraryState> debugSettingsProvider;
    public final ProviderRef<NotifyApiProvider> contextProvider;
    public final ProviderRef<EventRouter> trackerProvider;

    @Override
    public Object get() {
        MessageRouter messageRouter = configProvider.get();
        DeviceParams deviceParams = dataStoreProvider.get();
        NotifyCore.LibraryState libraryState = debugSettingsProvider.get();
        // The local name shadows the field, so the field needs this.
        NotifyApiProvider contextProvider = this.contextProvider.get();
        // Only the tracker is wrapped lazily; the others are resolved now. PushManager calls
        // trackerProvider.get() only when a logic fails to initialize.
        Provider<EventRouter> providerTracker = ProviderWrappers.lazy(this.trackerProvider);
        return new PushManager(messageRouter, deviceParams, libraryState, contextProvider, providerTracker);
    }

    public PushManagerFactory(ProviderRef<MessageRouter> configProvider, ProviderRef<DeviceParams> dataStoreProvider, ProviderRef<NotifyCore.LibraryState> debugSettingsProvider, ProviderRef<NotifyApiProvider> contextProvider, ProviderRef<EventRouter> trackerProvider) {
        this.configProvider = configProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.debugSettingsProvider = debugSettingsProvider;
        this.contextProvider = contextProvider;
        this.trackerProvider = trackerProvider;
    }
}
