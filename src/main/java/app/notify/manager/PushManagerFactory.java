/*
 * Builds a new PushManager on each get() call. The router, device parameters, library state and
 * API provider are resolved at once; the EventRouter provider is wrapped in DoubleCheck.lazy.
 */
package app.notify.manager;

import app.event.MessageRouter;
import app.notify.NotifyApiProvider;
import app.session2.EventRouter;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import notify.internal.NotifyCore;
import javax.inject.Provider;
import storage.DeviceParams;

public final class PushManagerFactory implements Factory {
    public final Provider<MessageRouter> configProvider;
    public final Provider<DeviceParams> dataStoreProvider;
    public final Provider<NotifyCore.LibraryState> debugSettingsProvider;
    public final Provider<NotifyApiProvider> contextProvider;
    public final Provider<EventRouter> trackerProvider;

    @Override
    public Object get() {
        MessageRouter messageRouter = configProvider.get();
        DeviceParams deviceParams = dataStoreProvider.get();
        NotifyCore.LibraryState libraryState = debugSettingsProvider.get();
        NotifyApiProvider contextProvider = this.contextProvider.get();
        // PushManager takes a Lazy<EventRouter>, so this provider must stay wrapped.
        // DoubleCheck.lazy calls it at most once, on the first get(), and reuses that instance; in
        // PushManager that happens only when a logic fails to start.
        Lazy<EventRouter> providerTracker = DoubleCheck.lazy(this.trackerProvider);
        return new PushManager(messageRouter, deviceParams, libraryState, contextProvider, providerTracker);
    }

    /**
     * Only stores the providers; none is called until get().
     */
    public PushManagerFactory(Provider<MessageRouter> configProvider, Provider<DeviceParams> dataStoreProvider, Provider<NotifyCore.LibraryState> debugSettingsProvider, Provider<NotifyApiProvider> contextProvider, Provider<EventRouter> trackerProvider) {
        this.configProvider = configProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.debugSettingsProvider = debugSettingsProvider;
        this.contextProvider = contextProvider;
        this.trackerProvider = trackerProvider;
    }
}
