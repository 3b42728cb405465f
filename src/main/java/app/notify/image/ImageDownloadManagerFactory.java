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
public final class ImageDownloadManagerFactory implements q00.c_2 {
    @NonNull public final r10.a_2<RequestExecutor> requestManagerProvider;
    @NonNull public final r10.a_2<DeviceIdentity> requestSenderProvider;
    @NonNull public final r10.a_2<MessageRouter> eventBusProvider;
    @NonNull public final r10.a_2<StreamProvider> streamProviderHolder;
    @NonNull public final r10.a_2<DispatcherProvider> dispatcherProvider;
    @NonNull public final r10.a_2<Context> contextProvider;
    @NonNull public final r10.a_2<AppAnalyticsEvents> analyticsProvider;

    public ImageDownloadManagerFactory(@NonNull final r10.a_2<RequestExecutor> requestManagerProvider,
                                       @NonNull final r10.a_2<DeviceIdentity> requestSenderProvider,
                                       @NonNull final r10.a_2<MessageRouter> eventBusProvider,
                                       @NonNull final r10.a_2<StreamProvider> streamProviderHolder,
                                       @NonNull final r10.a_2<DispatcherProvider> dispatcherProvider,
                                       @NonNull final r10.a_2<Context> contextProvider,
                                       @NonNull final r10.a_2<AppAnalyticsEvents> analyticsProvider) {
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
        // The request executor, stream provider and analytics pass through q00.b_2.a unresolved,
        // and the manager and its tasks call get() on them at each use. The sender, event bus,
        // dispatcher and context are resolved here, once per manager.
        return new ImageDownloadManagerImpl(
                q00.b_2.a(requestManagerProvider),
                requestSenderProvider.get(),
                eventBusProvider.get(),
                q00.b_2.a(streamProviderHolder),
                dispatcherProvider.get(),
                contextProvider.get(),
                q00.b_2.a(analyticsProvider)
        );
    }
}
