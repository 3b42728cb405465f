/*
 * Dagger factory for StorageApi that returns a new EventStorage on every get(). It resolves the
 * context, database helper, uncaught-exception handler, library state and bus at once, but passes
 * the preferences as a Lazy. As a result, the storage can be created without the preferences being
 * built first.
 */
package app.storage;

import android.content.Context;

import app.event.MessageRouter;
import app.notify.NotifyPreferences;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import notify.internal.NotifyCore;
import ru.pelraro.libnotify.storage.eventsdb.EventDbHelper;
import ru.pelraro.libnotify.storage.eventsdb.EventStorage;
import storage.StorageApi;

/**
 * Builds a new event storage on every get() call; the preferences are handed on lazily.
 */
public final class EventStorageFactory implements Factory<StorageApi> {
    public final Provider<Context> contextProvider;
    public final Provider<EventDbHelper> dbHelperProvider;
    public final Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider;
    public final Provider<NotifyCore.LibraryState> stateProvider;
    public final Provider<MessageRouter> busProvider;
    /**
     * This is the only dependency handed over lazily; get() wraps it instead of calling it.
     */
    public final Provider<NotifyPreferences> preferencesProvider;

    public EventStorageFactory(Provider<Context> contextProvider, Provider<EventDbHelper> dbHelperProvider,
            Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider, Provider<NotifyCore.LibraryState> stateProvider,
            Provider<MessageRouter> busProvider, Provider<NotifyPreferences> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.dbHelperProvider = dbHelperProvider;
        this.uncaughtHandlerProvider = uncaughtHandlerProvider;
        this.stateProvider = stateProvider;
        this.busProvider = busProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public StorageApi get() {
        // DoubleCheck.lazy calls preferencesProvider on the first Lazy.get() and returns that same
        // instance afterwards. Each get() here makes a new Lazy, so two storages may each build
        // their own preferences. The other five providers are resolved now, in argument order.
        return new EventStorage(contextProvider.get(), dbHelperProvider.get(), uncaughtHandlerProvider.get(),
                stateProvider.get(), busProvider.get(), DoubleCheck.lazy(preferencesProvider));
    }
}
