/*
 * Supplies ImageDownloadManagerImpl instances for dependency injection: it holds seven providers
 * and, when get() is called, passes them to the manager's constructor in that constructor's
 * parameter order. Three are wrapped in Dagger's DoubleCheck.provider, which resolves its delegate
 * on the first get() and returns that same object afterwards. The other four are resolved
 * immediately.
 */
package app.notify.image;

import android.content.Context;

import androidx.annotation.NonNull;

import g60.DispatcherProvider;
import app.event.MessageRouter;
import ru.pelraro.notify.core.requests.RequestExecutor;
import ru.pelraro.notify.core.requests.DeviceIdentity2;
import content.ContentSource;
import app.session2.EventRouter;

/**
 * Nothing is cached here: each get() builds a new manager with new DoubleCheck wrappers, so those
 * lazy single instances belong to one manager, not to the factory.
 */
public final class ImageDownloadManagerFactory implements dagger.internal.Factory {
    @NonNull public final javax.inject.Provider<RequestExecutor> requestManagerProvider;
    @NonNull public final javax.inject.Provider<DeviceIdentity2> requestSenderProvider;
    @NonNull public final javax.inject.Provider<MessageRouter> eventBusProvider;
    @NonNull public final javax.inject.Provider<ContentSource> streamProviderHolder;
    @NonNull public final javax.inject.Provider<DispatcherProvider> dispatcherProvider;
    @NonNull public final javax.inject.Provider<Context> contextProvider;
    @NonNull public final javax.inject.Provider<EventRouter> analyticsProvider;

    /**
     * The constructor only stores the providers; none is queried until get(), so their bindings
     * need not be ready when the factory is built.
     */
    public ImageDownloadManagerFactory(@NonNull final javax.inject.Provider<RequestExecutor> requestManagerProvider,
                                       @NonNull final javax.inject.Provider<DeviceIdentity2> requestSenderProvider,
                                       @NonNull final javax.inject.Provider<MessageRouter> eventBusProvider,
                                       @NonNull final javax.inject.Provider<ContentSource> streamProviderHolder,
                                       @NonNull final javax.inject.Provider<DispatcherProvider> dispatcherProvider,
                                       @NonNull final javax.inject.Provider<Context> contextProvider,
                                       @NonNull final javax.inject.Provider<EventRouter> analyticsProvider) {
        this.requestManagerProvider = requestManagerProvider;
        this.requestSenderProvider  = requestSenderProvider;
        this.eventBusProvider       = eventBusProvider;
        this.streamProviderHolder   = streamProviderHolder;
        this.dispatcherProvider     = dispatcherProvider;
        this.contextProvider        = contextProvider;
        this.analyticsProvider      = analyticsProvider;
    }

    /**
     * The Object return type comes from the raw Factory type, so the result must be cast to the
     * manager or its interfaces before use.
     */
    @Override
    public Object get() {
        // The request executor, stream provider and analytics pass through dagger.internal.DoubleCheck.provider unresolved,
        // and the manager and its tasks call get() on them at each use. The sender, event bus,
        // dispatcher and context are resolved here, once per manager.
        return new ImageDownloadManagerImpl(
                dagger.internal.DoubleCheck.provider(requestManagerProvider),
                requestSenderProvider.get(),
                eventBusProvider.get(),
                dagger.internal.DoubleCheck.provider(streamProviderHolder),
                dispatcherProvider.get(),
                contextProvider.get(),
                dagger.internal.DoubleCheck.provider(analyticsProvider)
        );
    }
}
