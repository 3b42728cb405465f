package app.session2;

import androidx.annotation.NonNull;

import app.device.DeviceParams;
import app.device.Scheduler;
import app.dispatch.DispatcherProvider;
import app.dispatch.EventSender;
import app.event.MessageRouter;
import app.identity.DeviceIdentity;
import app.notify.NotifyPreferences;
import app.provider.Provider;
import app.providerref.ProviderRef;
import app.storage.EventStorage;
import app.wrappers.ProviderWrappers;
import app.wrappers.SupplierFactory;
import notify.internal.NotifyCore;
import ru.pelraro.notify.core.requests.RequestExecutor;

/**
 * Builds a new EventManager on each get() call.
 */
public final class EventManagerFactory implements SupplierFactory {
  @NonNull public final ProviderRef<Scheduler> schedulerProvider;
  @NonNull public final ProviderRef<DeviceIdentity> clientInfoProvider;
  @NonNull public final ProviderRef<MessageRouter> eventBusProvider;
  @NonNull public final ProviderRef<DispatcherProvider> handlerProvider;
  @NonNull public final ProviderRef<AppSessionProvider> sessionProvider;
  @NonNull public final ProviderRef<NotifyCore.LibraryState> configProvider;
  @NonNull public final ProviderRef<EventSender> alarmProvider;
  @NonNull public final ProviderRef<RequestExecutor> requestProvider;
  @NonNull public final ProviderRef<DeviceParams> preferencesProvider;
  @NonNull public final ProviderRef<EventStorage> storageProvider;
  @NonNull public final ProviderRef<NotifyPreferences> settingsProvider;

  public EventManagerFactory(@NonNull ProviderRef<MessageRouter> eventBusProvider, @NonNull ProviderRef<DispatcherProvider> handlerProvider, @NonNull ProviderRef<AppSessionProvider> sessionProvider, @NonNull ProviderRef<NotifyCore.LibraryState> configProvider, @NonNull ProviderRef<EventSender> alarmProvider, @NonNull ProviderRef<RequestExecutor> requestProvider, @NonNull ProviderRef<DeviceParams> preferencesProvider, @NonNull ProviderRef<EventStorage> storageProvider, @NonNull ProviderRef<NotifyPreferences> settingsProvider, @NonNull ProviderRef<DeviceIdentity> clientInfoProvider, @NonNull ProviderRef<Scheduler> schedulerProvider) {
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
    // Event bus, dispatcher, session provider and config are taken from their ProviderRefs here.
    // The other dependencies go in as Provider wrappers, and EventManager calls get() on them when
    // it needs them.
    MessageRouter eventBus = eventBusProvider.get();
    DispatcherProvider handler = handlerProvider.get();
    AppSessionProvider session = sessionProvider.get();
    NotifyCore.LibraryState config = configProvider.get();
    Provider<EventSender> alarmProvider = ProviderWrappers.wrap(this.alarmProvider);
    Provider<RequestExecutor> requestProvider = ProviderWrappers.wrap(this.requestProvider);
    Provider<DeviceParams> preferencesProvider = ProviderWrappers.wrap(this.preferencesProvider);
    Provider<EventStorage> storageProvider = ProviderWrappers.wrap(this.storageProvider);
    Provider<NotifyPreferences> settingsProvider = ProviderWrappers.wrap(this.settingsProvider);
    Provider<DeviceIdentity> clientInfoProvider = ProviderWrappers.wrap(this.clientInfoProvider);
    Provider<Scheduler> schedulerProvider = ProviderWrappers.wrap(this.schedulerProvider);
    // The argument order follows EventManager's constructor, not this factory's. Each argument has
    // a distinct type, so a swap fails to compile.
    return new EventManager(eventBus, handler, session, config, alarmProvider, requestProvider, preferencesProvider, storageProvider, settingsProvider, clientInfoProvider, schedulerProvider);
  }
}
