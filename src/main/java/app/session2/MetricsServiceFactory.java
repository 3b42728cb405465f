/*
 * Assembles a NotifyApiImpl from eighteen dependency providers each time get() is called. The
 * message router, dispatcher provider, library state and activity tracker are resolved right away.
 * The other fourteen providers are wrapped in DoubleCheck, so each dependency is created on first
 * use and then cached for that NotifyApiImpl. The constructor only stores the providers, so no
 * dependency is touched before get().
 */
package app.session2;

import androidx.annotation.NonNull;

import storage.AppConfig;
import device.DeviceInfo2;
import app.system.SoundPlayer;
import g60.DispatcherProvider;
import app.core.Notifier;
import app.event.MessageRouter;
import app.lifecycle.ActivityTracker;
import app.notify.NotifyApiImpl;
import app.notify.NotifyPreferences;
import app.notify.UserPropertyManager;
import app.notify.image.ImageDownloadManager;
import javax.inject.Provider;
import storage.StorageApi;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import notify.internal.NotifyCore;
import notify.internal.PushService;
import ru.pelraro.notify.core.requests.RequestExecutor;

public final class MetricsServiceFactory implements Factory {
  @NonNull public final Provider<MessageRouter> eventBusProvider;
  @NonNull public final Provider<DispatcherProvider> handlerProvider;
  @NonNull public final Provider<NotifyCore.LibraryState> configProvider;
  /**
   * Supplies DeviceInfo2 and is handed on as deviceReportProvider.
   */
  @NonNull public final Provider<DeviceInfo2> reportProvider;
  @NonNull public final Provider<AppSessionProvider> sessionProvider;
  @NonNull public final Provider<RequestExecutor> requestProvider;
  /**
   * Typed as EventRouter, the interface EventManager implements. Because it is wrapped lazily, it
   * is not asked for its instance until NotifyApiImpl first calls get() on it.
   */
  @NonNull public final Provider<EventRouter> eventManagerProvider;
  @NonNull public final Provider<NotifyPreferences> settingsProvider;
  /**
   * Go by the types, not the names: batteryProvider supplies AppConfig, clockProvider
   * ActivityTracker, keyProvider ComponentCallbacksListener, deviceProvider SoundPlayer and locationProvider UserPropertyManager.
   */
  @NonNull public final Provider<AppConfig> batteryProvider;
  @NonNull public final Provider<StorageApi> storageProvider;
  @NonNull public final Provider<? extends Notifier> dataProvider;
  /**
   * Supplies PushService.
   */
  @NonNull public final Provider<PushService> networkProvider;
  @NonNull public final Provider<? extends Notifier> appStateProvider;
  @NonNull public final Provider<ActivityTracker> clockProvider;
  /**
   * Supplies ImageDownloadManager.
   */
  @NonNull public final Provider<ImageDownloadManager> taskProvider;
  @NonNull public final Provider<ComponentCallbacksListener> keyProvider;
  @NonNull public final Provider<SoundPlayer> deviceProvider;
  @NonNull public final Provider<UserPropertyManager> locationProvider;

  /**
   * taskProvider comes before clockProvider here. dataProvider and appStateProvider are both
   * Provider<? extends Notifier>, so swapping them still compiles.
   */
  public MetricsServiceFactory(@NonNull Provider<MessageRouter> eventBusProvider, @NonNull Provider<DispatcherProvider> handlerProvider, @NonNull Provider<NotifyCore.LibraryState> configProvider, @NonNull Provider<DeviceInfo2> reportProvider, @NonNull Provider<AppSessionProvider> sessionProvider, @NonNull Provider<RequestExecutor> requestProvider, @NonNull Provider<EventRouter> eventManagerProvider, @NonNull Provider<NotifyPreferences> settingsProvider, @NonNull Provider<AppConfig> batteryProvider, @NonNull Provider<StorageApi> storageProvider, @NonNull Provider<? extends Notifier> dataProvider, @NonNull Provider<PushService> networkProvider, @NonNull Provider<? extends Notifier> appStateProvider, @NonNull Provider<ImageDownloadManager> taskProvider, @NonNull Provider<ActivityTracker> clockProvider, @NonNull Provider<ComponentCallbacksListener> keyProvider, @NonNull Provider<SoundPlayer> deviceProvider, @NonNull Provider<UserPropertyManager> locationProvider) {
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

  /**
   * Builds a new NotifyApiImpl on every call; the factory keeps nothing between calls.
   */
  @Override
  public Object get() {
    // Resolved immediately, so NotifyApiImpl receives these instances and not providers.
    MessageRouter eventBus = eventBusProvider.get();
    DispatcherProvider handler = handlerProvider.get();
    NotifyCore.LibraryState config = configProvider.get();
    Provider<DeviceInfo2> deviceReportProvider = DoubleCheck.provider(this.reportProvider);
    Provider<AppSessionProvider> sessionProvider = DoubleCheck.provider(this.sessionProvider);
    Provider<RequestExecutor> requestProvider = DoubleCheck.provider(this.requestProvider);
    Provider<EventRouter> eventManagerProvider = DoubleCheck.provider(this.eventManagerProvider);
    Provider<NotifyPreferences> settingsProvider = DoubleCheck.provider(this.settingsProvider);
    Provider<AppConfig> batteryProvider = DoubleCheck.provider(this.batteryProvider);
    Provider<StorageApi> storageProvider = DoubleCheck.provider(this.storageProvider);
    // The wrappers are created anew on each get() call, so their caching does not carry over to
    // the next NotifyApiImpl.
    Provider<? extends Notifier> dataProvider = DoubleCheck.provider(this.dataProvider);
    Provider<PushService> networkProvider = DoubleCheck.provider(this.networkProvider);
    Provider<? extends Notifier> appStateProvider = DoubleCheck.provider(this.appStateProvider);
    Provider<ImageDownloadManager> taskProvider = DoubleCheck.provider(this.taskProvider);
    // clockProvider is the one provider that is called here instead of wrapped, so an
    // ActivityTracker is obtained even if NotifyApiImpl never uses it.
    ActivityTracker activityTracker = clockProvider.get();
    // The ComponentCallbacksListener provider from keyProvider is passed on under the local name
    // slotStateProvider.
    Provider<ComponentCallbacksListener> slotStateProvider = DoubleCheck.provider(this.keyProvider);
    Provider<SoundPlayer> deviceProvider = DoubleCheck.provider(this.deviceProvider);
    Provider<UserPropertyManager> locationProvider = DoubleCheck.provider(this.locationProvider);

    // The arguments must stay in NotifyApiImpl's order. The two Provider<? extends Notifier> arguments are not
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
