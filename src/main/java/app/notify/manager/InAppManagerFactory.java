/*
 * Supplies InAppManager instances for dependency injection: it holds nine providers and, on each
 * get() call, builds a new InAppManager from them. Some dependencies are resolved at once and the
 * rest are handed over as lazy wrappers. The field names do not follow the types they provide. The
 * position of each argument in get(), not its field name, decides which InAppManager parameter it
 * feeds.
 */
package app.notify.manager;

import app.event.MessageRouter;
import app.notify.NotifyApiProvider;
import app.notify.NotifyPreferences;
import app.session2.AppSessionProvider;
import app.session2.EventRouter;
import ru.pelraro.notify.core.requests.DeviceIdentity2;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import notify.internal.NotifyCore;
import javax.inject.Provider;
import ru.pelraro.notify.core.requests.RequestExecutor;
import storage.DeviceParams;

public final class InAppManagerFactory implements Factory {
    public final Provider<MessageRouter> configProvider;
    public final Provider<RequestExecutor> requestsProvider;
    public final Provider<DeviceIdentity2> storageProvider;
    public final Provider<NotifyPreferences> trackerProvider;
    public final Provider<EventRouter> settingsProvider;
    public final Provider<AppSessionProvider> eventsProvider;
    /**
     * userProvider, dataStoreProvider and contextProvider are called on every get(). Their
     * LibraryState, DeviceParams and NotifyApiProvider objects therefore exist before InAppManager
     * is constructed.
     */
    public final Provider<NotifyCore.LibraryState> userProvider;
    public final Provider<DeviceParams> dataStoreProvider;
    public final Provider<NotifyApiProvider> contextProvider;

    @Override
    public Object get() {
        // Four dependencies are resolved here. The other five are passed wrapped by
        // DoubleCheck.lazy instead. Changing one between get() and a lazy wrapper also
        // changes the parameter type InAppManager must accept.
        return new InAppManager(
                configProvider.get(),
                DoubleCheck.lazy(requestsProvider),
                DoubleCheck.lazy(storageProvider),
                DoubleCheck.lazy(trackerProvider),
                DoubleCheck.lazy(settingsProvider),
                DoubleCheck.lazy(eventsProvider),
                userProvider.get(),
                dataStoreProvider.get(),
                contextProvider.get()
        );
    }

    /**
     * Only stores the providers, so nothing is created until get() runs. The parameter order
     * matches the argument order of the InAppManager constructor call in get().
     */
    public InAppManagerFactory(Provider<MessageRouter> configProvider, Provider<RequestExecutor> requestsProvider, Provider<DeviceIdentity2> storageProvider, Provider<NotifyPreferences> trackerProvider, Provider<EventRouter> settingsProvider, Provider<AppSessionProvider> eventsProvider, Provider<NotifyCore.LibraryState> userProvider, Provider<DeviceParams> dataStoreProvider, Provider<NotifyApiProvider> contextProvider) {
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
