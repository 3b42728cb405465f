package app.notify.manager;

import app.event.MessageRouter;
import app.notify.NotifyApiProvider;
import app.notify.NotifyPreferences;
import app.session2.AppSessionProvider;
import app.session2.EventRouter;
import device.DeviceIdentity;
import factory.ProviderWrappers;
import factory.SupplierFactory;
import notify.internal.NotifyCore;
import provider.ProviderRef;
import ru.pelraro.notify.core.requests.RequestExecutor;
import storage.DeviceParams;

/**
 * Builds an InAppManager each time get() is called. When wiring, go by each field's type
 * parameter, not its name.
 */
public final class InAppManagerFactory implements SupplierFactory {
    public final ProviderRef<MessageRouter> configProvider;
    public final ProviderRef<RequestExecutor> requestsProvider;
    public final ProviderRef<DeviceIdentity> storageProvider;
    public final ProviderRef<NotifyPreferences> trackerProvider;
    public final ProviderRef<EventRouter> settingsProvider;
    public final ProviderRef<AppSessionProvider> eventsProvider;
    public final ProviderRef<NotifyCore.LibraryState> userProvider;
    public final ProviderRef<DeviceParams> dataStoreProvider;
    public final ProviderRef<NotifyApiProvider> contextProvider;

    @Override
    public Object get() {
        // Four dependencies are resolved here. The other five are passed wrapped by
        // ProviderWrappers.lazy instead. Changing one between get() and a lazy wrapper also
        // changes the parameter type InAppManager must accept.
        return new InAppManager(
                configProvider.get(),
                ProviderWrappers.lazy(requestsProvider),
                ProviderWrappers.lazy(storageProvider),
                ProviderWrappers.lazy(trackerProvider),
                ProviderWrappers.lazy(settingsProvider),
                ProviderWrappers.lazy(eventsProvider),
                userProvider.get(),
                dataStoreProvider.get(),
                contextProvider.get()
        );
    }

    public InAppManagerFactory(ProviderRef<MessageRouter> configProvider, ProviderRef<RequestExecutor> requestsProvider, ProviderRef<DeviceIdentity> storageProvider, ProviderRef<NotifyPreferences> trackerProvider, ProviderRef<EventRouter> settingsProvider, ProviderRef<AppSessionProvider> eventsProvider, ProviderRef<NotifyCore.LibraryState> userProvider, ProviderRef<DeviceParams> dataStoreProvider, ProviderRef<NotifyApiProvider> contextProvider) {
        this.configProvider = configProvider;
        this.requestsProvider = requestsProvider;
        this.storageProvider = storageProvider;
        this.trackerProvider = trackerProvider;
        this.settingsProvider = settingsProvider;
        this.eventsProvider = eventsProvider;
        this.userProvider = userProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.contextProvider = contextProvider;
    }
}
