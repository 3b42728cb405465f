package app.session2;

import androidx.annotation.NonNull;

import app.config.AppConfig;
import app.device.DeviceInfo2;
import app.deviceinfo.DeviceInfoSource;
import app.dispatch.DispatcherProvider;
import app.event.MessageRouter;
import app.lifecycle.ActivityTracker;
import app.notify.NotifyApiImpl;
import app.notify.NotifyPreferences;
import app.notify.UserPropertyManager;
import app.notify.image.ImageDownloadManager;
import app.provider.Provider;
import app.providerref.ProviderRef;
import app.storage.EventStorage;
import app.wrappers.ProviderWrappers;
import app.wrappers.SupplierFactory;
import notify.internal.NotifyCore;
import notify.internal.PushService;
import ru.pelraro.notify.core.requests.RequestExecutor;

/**
 * Builds a new NotifyApiImpl on each get() call.
 */
public final class MetricsServiceFactory implements SupplierFactory {
  @NonNull public final ProviderRef<MessageRouter> eventBusProvider;
  @NonNull public final ProviderRef<DispatcherProvider> handlerProvider;
  @NonNull public final ProviderRef<NotifyCore.LibraryState> configProvider;
  @NonNull public final ProviderRef<DeviceInfo2> reportProvider;
  @NonNull public final ProviderRef<AppSessionProvider> sessionProvider;
  @NonNull public final ProviderRef<RequestExecutor> requestProvider;
  @NonNull public final ProviderRef<EventRouter> eventManagerProvider;
  @NonNull public final ProviderRef<NotifyPreferences> settingsProvider;
  /**
   * Go by the types, not the names: batteryProvider supplies AppConfig, clockProvider
   * ActivityTracker, keyProvider SlotStateUtils and locationProvider UserPropertyManager.
   */
  @NonNull public final ProviderRef<AppConfig> batteryProvider;
  @NonNull public final ProviderRef<EventStorage> storageProvider;
  @NonNull public final ProviderRef<Object> dataProvider;
  @NonNull public final ProviderRef<PushService> networkProvider;
  @NonNull public final ProviderRef<Object> appStateProvider;
  @NonNull public final ProviderRef<ActivityTracker> clockProvider;
  @NonNull public final ProviderRef<ImageDownloadManager> taskProvider;
  @NonNull public final ProviderRef<SlotStateUtils> keyProvider;
  @NonNull public final ProviderRef<DeviceInfoSource> deviceProvider;
  @NonNull public final ProviderRef<UserPropertyManager> locationProvider;

  /**
   * taskProvider comes before clockProvider here. dataProvider and appStateProvider are both
   * ProviderRef<Object>, so swapping them still compiles.
   */
  public MetricsServiceFactory(@NonNull ProviderRef<MessageRouter> eventBusProvider, @NonNull ProviderRef<DispatcherProvider> handlerProvider, @NonNull ProviderRef<NotifyCore.LibraryState> configProvider, @NonNull ProviderRef<DeviceInfo2> reportProvider, @NonNull ProviderRef<AppSessionProvider> sessionProvider, @NonNull ProviderRef<RequestExecutor> requestProvider, @NonNull ProviderRef<EventRouter> eventManagerProvider, @NonNull ProviderRef<NotifyPreferences> settingsProvider, @NonNull ProviderRef<AppConfig> batteryProvider, @NonNull ProviderRef<EventStorage> storageProvider, @NonNull ProviderRef<Object> dataProvider, @NonNull ProviderRef<PushService> networkProvider, @NonNull ProviderRef<Object> appStateProvider, @NonNull ProviderRef<ImageDownloadManager> taskProvider, @NonNull ProviderRef<ActivityTracker> clockProvider, @NonNull ProviderRef<SlotStateUtils> keyProvider, @NonNull ProviderRef<DeviceInfoSource> deviceProvider, @NonNull ProviderRef<UserPropertyManager> locationProvider) {
    this.eventBusProvider = eventBusProvider;
    this.handlerProvider = handlerProvider;
    this.configProvider = configProvider;
    this.reportProvider = reportProvider;
    this.sessionProvider = sessionProvider;
    this.requestProvider = requestProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.settingsProvider = settingsProvider;
    this.batteryProvider = batteryProvider;
    this.storageProvider = storageProvider;
    this.dataProvider = dataProvider;
    this.networkProvider = networkProvider;
    this.appStateProvider = appStateProvider;
    this.taskProvider = taskProvider;
    this.clockProvider = clockProvider;
    this.keyProvider = keyProvider;
    this.deviceProvider = deviceProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public Object get() {
    MessageRouter eventBus = eventBusProvider.get();
    DispatcherProvider handler = handlerProvider.get();
    NotifyCore.LibraryState config = configProvider.get();
    Provider<DeviceInfo2> deviceReportProvider = ProviderWrappers.wrap(this.reportProvider);
    Provider<AppSessionProvider> sessionProvider = ProviderWrappers.wrap(this.sessionProvider);
    Provider<RequestExecutor> requestProvider = ProviderWrappers.wrap(this.requestProvider);
    Provider<EventRouter> eventManagerProvider = ProviderWrappers.wrap(this.eventManagerProvider);
    Provider<NotifyPreferences> settingsProvider = ProviderWrappers.wrap(this.settingsProvider);
    Provider<AppConfig> batteryProvider = ProviderWrappers.wrap(this.batteryProvider);
    Provider<EventStorage> storageProvider = ProviderWrappers.wrap(this.storageProvider);
    Provider<Object> dataProvider = ProviderWrappers.wrap(this.dataProvider);
    Provider<PushService> networkProvider = ProviderWrappers.wrap(this.networkProvider);
    Provider<Object> appStateProvider = ProviderWrappers.wrap(this.appStateProvider);
    Provider<ImageDownloadManager> taskProvider = ProviderWrappers.wrap(this.taskProvider);
    // Unlike its neighbours, the ActivityTracker is resolved immediately and passed as an instance
    // rather than a Provider.
    ActivityTracker activityTracker = clockProvider.get();
    Provider<SlotStateUtils> slotStateProvider = ProviderWrappers.wrap(this.keyProvider);
    Provider<DeviceInfoSource> deviceProvider = ProviderWrappers.wrap(this.deviceProvider);
    Provider<UserPropertyManager> locationProvider = ProviderWrappers.wrap(this.locationProvider);

    // The arguments must stay in NotifyApiImpl's order. The two Provider<Object> arguments are not
    // checked by the compiler against each other.
    return new NotifyApiImpl(
        eventBus,
        handler,
        config,
        deviceReportProvider,
        sessionProvider,
        requestProvider,
        eventManagerProvider,
        settingsProvider,
        batteryProvider,
        storageProvider,
        dataProvider,
        networkProvider,
        appStateProvider,
        taskProvider,
        activityTracker,
        slotStateProvider,
        deviceProvider,
        locationProvider);
  }
}
