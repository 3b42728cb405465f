package app.session2;

import android.content.Context;
import notify.logic.NotifyBaseLogic;
import app.channel.AlarmScheduler;
import app.channel.ChannelManager;
import app.channel.ChannelManagerFactory;
import app.config.AppConfig;
import app.config.AppConfigFactory;
import app.config.GcmHandlerFactory;
import app.device.DeviceInfoSource;
import app.event.MessageRouter;
import app.lifecycle.ActivityTracker;
import app.lifecycle.ActivityTrackerFactory;
import app.logic.EventLogic;
import app.logic.TokenLogic;
import app.logic.UserIdLogic;
import app.module.AppInfoFactory;
import app.module.ClientModule;
import app.module.ContextFactory;
import app.module.DispatcherProvider;
import app.module.EventSender;
import app.module.PlatformManagerFactory;
import app.module.PushServiceParamsFactory;
import app.module.SoundPlayerParamsFactory;
import app.module.StorageParamsFactory;
import app.notify.NotifyApi;
import app.notify.NotifyApiImpl;
import app.notify.NotifyApiProvider;
import app.notify.PlatformManager;
import app.notify.UserPropertyManagerImpl;
import app.notify.image.ImageDownloadManagerFactory;
import app.notify.image.ImageDownloadManagerImpl;
import app.notify.manager.BannerManager;
import app.notify.manager.BannerManagerFactory;
import app.notify.manager.InAppManager;
import app.notify.manager.InAppManagerFactory;
import app.notify.manager.ManagersInitializer;
import app.notify.manager.ManagersInitializerFactory;
import app.notify.manager.PushManager;
import app.notify.manager.PushManagerFactory;
import app.requests.LibRequestFactory;
import app.requests.core.CoreRequestFactory;
import app.session.SessionCache;
import app.session.SessionCacheFactory;
import app.session.SessionStore;
import app.session.SessionStoreFactory;
import app.session.SessionTimer;
import app.session.SessionTimerFactory;
import app.source.AppStateSource;
import app.source.LocationSource;
import app.storage.EventDbHelperFactory;
import app.storage.EventStorageFactory;
import app.system.AlarmSchedulerFactory;
import app.system.SoundPlayer;
import app.system.SoundPlayerFactory;
import app.telephony.SimCardSource;
import notify.internal.LibraryStateProvider_Factory;
import notify.internal.NotifyCore;
import notify.internal.NotifyFactoryProvider;
import notify.internal.PushService;
import notify.internal.SettingsProvider_Factory;

/**
 * Several field names do not match what they hold: eventHandler holds the ManagersInitializer,
 * settingsStore the ImageDownloadManagerImpl, imageLoader the ActivityTracker and
 * notificationFactory the ComponentCallbacksListener.
 */
public final class NotifyComponent implements NotifyApiProvider {
    public r10.a_2<ManagersInitializer> eventHandler;
    public r10.a_2<NotifyCore.LibraryState> moduleProvider;
    public r10.a_2<EventSender> prefsProvider;
    public r10.a_2<SessionCache> cacheProvider;
    public r10.a_2<AppInfo2> storageProvider;
    public r10.a_2<Context> appContext;
    public r10.a_2<SessionTimer> timerProvider;
    public r10.a_2<DispatcherProvider> clientProvider;
    public r10.a_2<MessageRouter> busProvider;
    public r10.a_2<InAppManager> eventDispatcher;
    public r10.a_2<ImageDownloadManagerImpl> settingsStore;
    public r10.a_2<ActivityTracker> imageLoader;
    public r10.a_2<ComponentCallbacksListener> notificationFactory;
    public r10.a_2<SoundPlayer> soundPlayer;
    public r10.a_2<UserPropertyManagerImpl> configProvider;
    public r10.a_2<ChannelManager> channelManager;

    /**
     * The two fields are set before initialize runs because the add*Listener methods read
     * clientModule and moduleDependency directly, while initialize works from its parameters.
     */
    public NotifyComponent(NotifyCore moduleDependency, ClientModule clientModule) {
        this.clientModule = clientModule;
        this.moduleDependency = moduleDependency;
        initialize(moduleDependency, clientModule);
    }

    @Override
    public void addMessageListener(NotifyBaseLogic logic) {
        // Each dependency goes through q00.b_2.a rather than get(), so nothing is fetched from
        // these providers while wiring the logic object.
        logic.statsProvider = q00.b_2.a(databaseProvider);
        logic.dispatcherProvider = q00.b_2.a(clientProvider);
        logic.dataUpdateProvider = q00.b_2.a(busProvider);
    }

    @Override
    public NotifyApi get() {
        // The NotifyApiImpl built at the end of initialize is handed out as the NotifyApi.
        return core.get();
    }

    @Override
    public void addTokenListener(TokenLogic logic) {
        // Unlike the other add*Listener methods, this one also sets channelManager and prefs on
        // the logic object.
        logic.busProvider = q00.b_2.a(busProvider);
        logic.eventStore = q00.b_2.a(eventStoreProvider);
        logic.database = q00.b_2.a(databaseProvider);
        logic.channelManager = q00.b_2.a(channelManager);
        // settings, router, notifyRequest and libRequest are resolved now with get(); the others
        // pass through q00.b_2.a.
        logic.settings = settingsStore.get();
        logic.prefs = q00.b_2.a(prefsProvider);
        logic.router = routerProvider.get();
        logic.moduleSource = ContextFactory.provideContext(moduleDependency);
        logic.notifyRequest = notifyRequestProvider.get();
        logic.libRequest = libRequestProvider.get();
        logic.network = q00.b_2.a(networkProvider);
    }

    @Override
    public void addEventListener(EventLogic logic) {
        logic.busProvider = q00.b_2.a(busProvider);
        // Only the EventLogic receives the ClientModule's own get() result, fetched at the moment
        // of this call.
        logic.module = q00.e_2.c(clientModule.get(), "Cannot return null from a non-@Nullable component method");
        logic.database = q00.b_2.a(databaseProvider);
        logic.router = q00.b_2.a(routerProvider);
        logic.settings = settingsStore.get();
        logic.eventStore = q00.b_2.a(eventStoreProvider);
        logic.moduleSource = ContextFactory.provideContext(moduleDependency);
        logic.notifyRequest = notifyRequestProvider.get();
        logic.libRequest = libRequestProvider.get();
        logic.network = q00.b_2.a(networkProvider);
    }

    @Override
    public void addUserIdListener(UserIdLogic logic) {
        // Same wiring as addEventListener, but without the module field.
        logic.busProvider = q00.b_2.a(busProvider);
        logic.database = q00.b_2.a(databaseProvider);
        logic.router = q00.b_2.a(routerProvider);
        logic.settings = settingsStore.get();
        logic.eventStore = q00.b_2.a(eventStoreProvider);
        logic.moduleSource = ContextFactory.provideContext(moduleDependency);
        logic.notifyRequest = notifyRequestProvider.get();
        logic.libRequest = libRequestProvider.get();
        logic.network = q00.b_2.a(networkProvider);
    }

    // Providers that depend on each other in a cycle are created as delegates first and bound later.
    public final void initialize(final NotifyCore notifyCore, final ClientModule module) {
        // A provider passed to a factory must be assigned earlier in this method or be one of the
        // q00.a_2 delegates; otherwise the factory receives null.
        this.busProvider = new BusProvider(module);
        this.clientProvider = new ClientProvider(module);
        moduleProvider = new LibraryStateProvider_Factory(notifyCore);
        appContext = new ContextFactory(notifyCore);
        cacheProvider = q00.b_2.b(new SessionCacheFactory(clientProvider, appContext));
        storageProvider = new AppInfoFactory(notifyCore);
        sessionStore = q00.b_2.b(new SessionStoreFactory(appContext, cacheProvider, storageProvider));
        deviceInfoProvider = new DeviceInfoProvider(module);
        // routerProvider, databaseProvider, notifyRequestProvider and libRequestProvider start as
        // empty q00.a_2 delegates so factories below can take them before they are bound.
        routerProvider = new q00.a_2<>();
        prefsProvider = new ProviderFromClient(module);
        networkProvider = q00.b_2.b(new NotifyFactoryProvider(
                appContext,
                busProvider,
                new SettingsProvider_Factory(notifyCore),
                new PushServiceParamsFactory(notifyCore)
        ));
        appStateProvider = new AppStateProvider(module);
        lifecycleProvider = new LifecycleProvider(module);
        clockProvider = new PlatformManagerFactory(notifyCore);
        requestFactory = q00.b_2.b(new AppConfigFactory(appContext, busProvider, storageProvider, clockProvider, cacheProvider));
        databaseProvider = new q00.a_2<>();
        notifyRequestProvider = new q00.a_2<>();
        libRequestProvider = new q00.a_2<>();
        // eventStoreProvider takes databaseProvider, notifyRequestProvider and libRequestProvider
        // while all three are still unbound.
        eventStoreProvider = q00.b_2.b(new NotifyApiSettingsFactory(
                busProvider,
                clientProvider,
                databaseProvider,
                sessionStore,
                prefsProvider,
                notifyRequestProvider,
                libRequestProvider,
                cacheProvider,
                appContext,
                requestFactory
        ));
        timerProvider = q00.b_2.b(new SessionTimerFactory(sessionStore));
        // libRequestProvider is bound only after eventStoreProvider and timerProvider exist, since
        // its factory takes both.
        q00.a_2.a(libRequestProvider, q00.b_2.b(new LibRequestFactory(
                storageProvider,
                sessionStore,
                lifecycleProvider,
                requestFactory,
                eventStoreProvider,
                databaseProvider,
                timerProvider,
                new ConfigProvider(module),
                networkProvider,
                moduleProvider,
                clockProvider
        )));
        // Bound after libRequestProvider, which this factory consumes.
        q00.a_2.a(notifyRequestProvider, q00.b_2.b(new CoreRequestFactory(
                clientProvider,
                networkProvider,
                cacheProvider,
                busProvider,
                appStateProvider,
                libRequestProvider
        )));
        eventDbProvider = q00.b_2.b(new EventStorageFactory(
                appContext,
                q00.b_2.b(new EventDbHelperFactory(appContext)),
                new StorageParamsFactory(notifyCore),
                moduleProvider,
                busProvider,
                eventStoreProvider
        ));
        q00.a_2.a(databaseProvider, q00.b_2.b(new EventManagerFactory(
                busProvider,
                clientProvider,
                routerProvider,
                moduleProvider,
                prefsProvider,
                notifyRequestProvider,
                cacheProvider,
                eventDbProvider,
                eventStoreProvider,
                libRequestProvider,
                appStateProvider
        )));
        // Closes the cycle: routerProvider depends on databaseProvider, which already took
        // routerProvider before either was bound.
        q00.a_2.a(routerProvider, q00.b_2.b(new AppStateTrackerFactory(
                clientProvider,
                busProvider,
                deviceInfoProvider,
                databaseProvider
        )));
        gcmProvider = q00.b_2.b(new GcmHandlerFactory(
                busProvider,
                storageProvider,
                databaseProvider,
                sessionStore,
                eventStoreProvider,
                notifyRequestProvider,
                libRequestProvider
        ));
        // This component is handed out while initialize is still running, so fields assigned after
        // this line are still null at that point.
        parentComponent = q00.d_2.a(this);
        listenerProvider = q00.b_2.b(new PushManagerFactory(
                busProvider,
                cacheProvider,
                moduleProvider,
                parentComponent,
                databaseProvider
        ));
        eventDispatcher = q00.b_2.b(new InAppManagerFactory(
                busProvider,
                notifyRequestProvider,
                libRequestProvider,
                eventStoreProvider,
                databaseProvider,
                routerProvider,
                moduleProvider,
                cacheProvider,
                parentComponent
        ));
        eventSender = q00.b_2.b(new BannerManagerFactory(
                busProvider,
                notifyRequestProvider,
                libRequestProvider,
                eventStoreProvider,
                databaseProvider,
                moduleProvider,
                cacheProvider,
                parentComponent
        ));
        // Must follow the three manager providers it combines: listenerProvider, eventDispatcher
        // and eventSender.
        eventHandler = q00.b_2.b(new ManagersInitializerFactory(
                listenerProvider,
                eventDispatcher,
                eventSender
        ));
        settingsStore = q00.b_2.b(new ImageDownloadManagerFactory(
                notifyRequestProvider,
                libRequestProvider,
                busProvider,
                timerProvider,
                clientProvider,
                appContext,
                databaseProvider
        ));
        imageLoader = q00.b_2.b(new ActivityTrackerFactory(appContext));
        notificationFactory = q00.b_2.b(new ComponentCallbacksListenerFactory(
                busProvider,
                appContext,
                databaseProvider
        ));
        final SoundPlayerParamsFactory soundParams = new SoundPlayerParamsFactory(notifyCore);
        // Unlike most providers here, the SoundPlayerFactory is stored directly rather than passed
        // through q00.b_2.b.
        this.soundPlayer = new SoundPlayerFactory(
                appContext,
                eventStoreProvider,
                busProvider,
                soundParams
        );
        configProvider = q00.b_2.b(new UserPropertyManagerFactory(notifyRequestProvider, libRequestProvider));
        // Takes almost every provider above, so it has to be built after all of them, including
        // the four delegates being bound.
        core = q00.b_2.b(new MetricsServiceFactory(
                busProvider,
                clientProvider,
                moduleProvider,
                sessionStore,
                routerProvider,
                notifyRequestProvider,
                databaseProvider,
                eventStoreProvider,
                requestFactory,
                eventDbProvider,
                gcmProvider,
                networkProvider,
                eventHandler,
                settingsStore,
                imageLoader,
                notificationFactory,
                soundPlayer,
                configProvider
        ));
        // Uses the shared AlarmSchedulerFactory instance instead of a new factory.
        alarmScheduler = q00.b_2.b(AlarmSchedulerFactory.InstanceHolder.INSTANCE);
        // Built after core and not passed to it; only addTokenListener reads channelManager.
        channelManager = q00.b_2.b(new ChannelManagerFactory(
                appContext,
                busProvider,
                clientProvider,
                alarmScheduler
        ));
    }

    /**
     * databaseProvider holds the EventManager and routerProvider the AppStateTracker; both are
     * delegates bound late in initialize.
     */
    public r10.a_2<NotifyApiSettings> eventStoreProvider;
    public r10.a_2<EventManager> databaseProvider;
    public r10.a_2<ru.pelraro.libnotify.storage.eventsdb.c_2> eventDbProvider;
    public r10.a_2<SessionStore> sessionStore;
    public r10.a_2<AppConfig> requestFactory;
    public r10.a_2<DeviceInfoSource> deviceInfoProvider;
    public r10.a_2<AppStateTracker> routerProvider;
    public r10.a_2<AlarmScheduler> alarmScheduler;
    public r10.a_2<PlatformManager> clockProvider;
    public r10.a_2<NotifyApiProvider> parentComponent;
    public r10.a_2<NotifyApiImpl> core;
    public r10.a_2<PushService> networkProvider;
    public r10.a_2<ru.pelraro.notify.core.requests.b_2> notifyRequestProvider;
    public r10.a_2<ru.pelraro.libnotify.requests.h_2> libRequestProvider;
    public r10.a_2<LocationSource> lifecycleProvider;
    public r10.a_2<PushManager> listenerProvider;
    public r10.a_2<AppStateSource> appStateProvider;
    public r10.a_2<BannerManager> eventSender;
    public r10.a_2<ru.pelraro.libnotify.gcm.a_2> gcmProvider;
    public final ClientModule clientModule;
    public final NotifyCore moduleDependency;

    /**
     * Each of these nested providers calls its ClientModule accessor on every get() and keeps no
     * result of its own.
     */
    public static class ConfigProvider implements r10.a_2<SimCardSource> {
        public final ClientModule module;

        public ConfigProvider(final ClientModule module) {
            super();
            this.module = module;
        }

        @Override
        public SimCardSource get() {
            return q00.e_2.c(module.b(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class LifecycleProvider implements r10.a_2<LocationSource> {
        public final ClientModule module;

        public LifecycleProvider(final ClientModule module) {
            super();
            this.module = module;
        }

        @Override
        public LocationSource get() {
            return q00.e_2.c(module.j(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class AppStateProvider implements r10.a_2<AppStateSource> {
        public final ClientModule module;

        public AppStateProvider(final ClientModule module) {
            super();
            this.module = module;
        }

        @Override
        public AppStateSource get() {
            return q00.e_2.c(module.a(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ProviderFromClient implements r10.a_2<EventSender> {
        public final ClientModule module;

        public ProviderFromClient(final ClientModule module) {
            super();
            this.module = module;
        }

        @Override
        public EventSender get() {
            return q00.e_2.c(module.c(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class DeviceInfoProvider implements r10.a_2<DeviceInfoSource> {
        public final ClientModule module;

        public DeviceInfoProvider(final ClientModule module) {
            super();
            this.module = module;
        }

        @Override
        public DeviceInfoSource get() {
            return q00.e_2.c(module.d(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ClientProvider implements r10.a_2<DispatcherProvider> {
        public final ClientModule module;

        public ClientProvider(final ClientModule module) {
            super();
            this.module = module;
        }

        @Override
        public DispatcherProvider get() {
            return q00.e_2.c(module.get(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads module.getBus() on each call; busProvider is passed to nearly every factory in
     * initialize.
     */
    public static class BusProvider implements r10.a_2<MessageRouter> {
        public final ClientModule module;

        public BusProvider(final ClientModule module) {
            super();
            this.module = module;
        }

        @Override
        public MessageRouter get() {
            return q00.e_2.c(module.getBus(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
