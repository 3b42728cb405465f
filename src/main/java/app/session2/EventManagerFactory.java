/*
 * Builds a new EventManager on each get() call. The message router, dispatcher provider, session
 * provider and library state are fetched at once. The other seven providers are wrapped in
 * DoubleCheck, so each dependency is created on first use and then reused by that manager. The
 * wrappers are made inside get(), so this caching belongs to each manager and is not shared
 * between calls.
 */
package app.session2;

import androidx.annotation.NonNull;

import storage.DeviceParams;
import app.device.Scheduler;
import g60.DispatcherProvider;
import notifycore.AlarmReceiverFactory;
import app.event.MessageRouter;
import ru.pelraro.notify.core.requests.DeviceIdentity2;
import app.notify.NotifyPreferences;
import javax.inject.Provider;
import storage.StorageApi;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import notify.internal.NotifyCore;
import ru.pelraro.notify.core.requests.RequestExecutor;

public final class EventManagerFactory implements Factory {
  @NonNull public final Provider<Scheduler> schedulerProvider;
  @NonNull public final Provider<DeviceIdentity2> clientInfoProvider;
  @NonNull public final Provider<MessageRouter> eventBusProvider;
  @NonNull public final Provider<DispatcherProvider> handlerProvider;
  @NonNull public final Provider<AppSessionProvider> sessionProvider;
  @NonNull public final Provider<NotifyCore.LibraryState> configProvider;
  @NonNull public final Provider<AlarmReceiverFactory> alarmProvider;
  @NonNull public final Provider<RequestExecutor> requestProvider;
  @NonNull public final Provider<DeviceParams> preferencesProvider;
  @NonNull public final Provider<StorageApi> storageProvider;
  @NonNull public final Provider<NotifyPreferences> settingsProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public EventManagerFactory(@NonNull Provider<MessageRouter> eventBusProvider, @NonNull Provider<DispatcherProvider> handlerProvider, @NonNull Provider<AppSessionProvider> sessionProvider, @NonNull Provider<NotifyCore.LibraryState> configProvider, @NonNull Provider<AlarmReceiverFactory> alarmProvider, @NonNull Provider<RequestExecutor> requestProvider, @NonNull Provider<DeviceParams> preferencesProvider, @NonNull Provider<StorageApi> storageProvider, @NonNull Provider<NotifyPreferences> settingsProvider, @NonNull Provider<DeviceIdentity2> clientInfoProvider, @NonNull Provider<Scheduler> schedulerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.handlerProvider = handlerProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.alarmProvider = alarmProvider;
    this.requestProvider = requestProvider;
    this.preferencesProvider = preferencesProvider;
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
    this.clientInfoProvider = clientInfoProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Object get() {
    // These four are resolved eagerly, so their instances must be obtainable when the manager is
    // built.
    MessageRouter eventBus = eventBusProvider.get();
    DispatcherProvider handler = handlerProvider.get();
    AppSessionProvider session = sessionProvider.get();
    NotifyCore.LibraryState config = configProvider.get();
    // DoubleCheck.provider memoizes its delegate, so EventManager's many preferences.get() and
    // storageProvider.get() calls reach the underlying provider only once.
    Provider<AlarmReceiverFactory> alarmProvider = DoubleCheck.provider(this.alarmProvider);
    Provider<RequestExecutor> requestProvider = DoubleCheck.provider(this.requestProvider);
    Provider<DeviceParams> preferencesProvider = DoubleCheck.provider(this.preferencesProvider);
    Provider<StorageApi> storageProvider = DoubleCheck.provider(this.storageProvider);
    Provider<NotifyPreferences> settingsProvider = DoubleCheck.provider(this.settingsProvider);
    Provider<DeviceIdentity2> clientInfoProvider = DoubleCheck.provider(this.clientInfoProvider);
    Provider<Scheduler> schedulerProvider = DoubleCheck.provider(this.schedulerProvider);
    // Every argument has a distinct type, so a swapped pair would fail to compile.
    return new EventManager(eventBus, handler, session, config, alarmProvider, requestProvider, preferencesProvider, storageProvider, settingsProvider, clientInfoProvider, schedulerProvider);
  }
}
