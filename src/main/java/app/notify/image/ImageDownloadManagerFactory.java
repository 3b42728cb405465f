package app.notify.image;

import android.content.Context;

import androidx.annotation.NonNull;

import g60.DispatcherProvider;
import app.event.MessageRouter;
import ru.pelraro.notify.core.requests.RequestExecutor;
import s50.DeviceIdentity;
import t50.StreamProvider;
import app.session2.AppAnalyticsEvents;

/**
 * Builds a new ImageDownloadManagerImpl on every get(). The bitmap cache is static, so all of them
 * share it.
 */
public final class ImageDownloadManagerFactory implements dagger.internal.Factory {
    @NonNull public final javax.inject.Provider<RequestExecutor> requestManagerProvider;
    @NonNull public final javax.inject.Provider<DeviceIdentity> requestSenderProvider;
    @NonNull public final javax.inject.Provider<MessageRouter> eventBusProvider;
    @NonNull public final javax.inject.Provider<StreamProvider> streamProviderHolder;
    @NonNull public final javax.inject.Provider<DispatcherProvider> dispatcherProvider;
    @NonNull public final javax.inject.Provider<Context> contextProvider;
    @NonNull public final javax.inject.Provider<AppAnalyticsEvents> analyticsProvider;

    public ImageDownloadManagerFactory(@NonNull final javax.inject.Provider<RequestExecutor> requestManagerProvider,
                                       @NonNull final javax.inject.Provider<DeviceIdentity> requestSenderProvider,
                                       @NonNull final javax.inject.Provider<MessageRouter> eventBusProvider,
                                       @NonNull final javax.inject.Provider<StreamProvider> streamProviderHolder,
                                       @NonNull final javax.inject.Provider<DispatcherProvider> dispatcherProvider,
                                       @NonNull final javax.inject.Provider<Context> contextProvider,
                                       @NonNull final javax.inject.Provider<AppAnalyticsEvents> analyticsProvider) {
        this.requestManagerProvider = requestManagerProvider;
        this.requestSenderProvider  = requestSenderProvider;
        this.eventBusProvider       = eventBusProvider;
        this.streamProviderHolder   = streamProviderHolder;
        this.dispatcherProvider     = dispatcherProvider;
        this.contextProvider        = contextProvider;
        this.analyticsProvider      = analyticsProvider;
    }

    @Override
    public Object get() {
        // The request executor, stream provider and analytics pass through dagger.internal.DoubleCheck.lazy unresolved,
        // and the manager and its tasks call get() on them at each use. The sender, event bus,
        // dispatcher and context are resolved here, once per manager.
        return new ImageDownloadManagerImpl(
                dagger.internal.DoubleCheck.lazy(requestManagerProvider),
                requestSenderProvider.get(),
                eventBusProvider.get(),
                dagger.internal.DoubleCheck.lazy(streamProviderHolder),
                dispatcherProvider.get(),
                contextProvider.get(),
                dagger.internal.DoubleCheck.lazy(analyticsProvider)
        );
    }
}
