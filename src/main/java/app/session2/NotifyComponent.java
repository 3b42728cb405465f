/*
 * Builds the notification library's object graph from a NotifyCore and a ComponentProvider, then
 * serves it through get() and by filling fields of logic objects. The constructor runs initialize,
 * which assigns every javax.inject.Provider field in dependency order; most are wrapped in
 * DoubleCheck so each yields one shared instance, while the nested classes forward each call to a
 * ComponentProvider accessor. Four providers take part in cycles, so they start as empty
 * DelegateFactory placeholders that factories can capture, and are bound later with setDelegate.
 * The four add...Listener methods hand each logic object either memoizing Lazy wrappers or values
 * fetched at call time.
 */
package app.session2;

import android.content.Context;
import notify.logic.NotifyBaseLogic;
import app.channel.AlarmScheduler;
import notifications.NotificationManager;
import app.channel.ChannelManagerFactory;
import storage.AppConfig;
import app.config.AppConfigFactory;
import app.config.GcmHandlerFactory;
import support.TokenGenerator;
import app.event.MessageRouter;
import app.lifecycle.ActivityTracker;
import app.lifecycle.ActivityTrackerFactory;
import app.logic.EventLogic;
import app.logic.TokenLogic;
import app.logic.UserIdLogic;
import app.module.AppInfoFactory;
import g60.ComponentProvider;
import notifycore.ContextProvider_Factory;
import g60.DispatcherProvider;
import notifycore.AlarmReceiverFactory;
import app.module.PlatformManagerFactory;
import app.module.PushServiceParamsFactory;
import app.module.SoundPlayerParamsFactory;
import app.module.StorageParamsFactory;
import app.notify.NotifyApi;
import app.notify.NotifyApiImpl;
import app.notify.NotifyApiProvider;
import app.notify.NotifyPreferences;
import app.notify.PlatformManager;
import app.notify.UserPropertyManager;
import app.notify.image.ImageDownloadManagerFactory;
import app.notify.image.ImageDownloadManager;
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
import storage.DeviceParams;
import app.session.SessionCacheFactory;
import device.DeviceInfo2;
import app.session.SessionStoreFactory;
import content.ContentSource;
import app.session.SessionTimerFactory;
import app.device.Scheduler;
import device.LocationSource;
import app.storage.EventDbHelperFactory;
import app.storage.EventStorageFactory;
import app.system.AlarmSchedulerFactory;
import app.system.SoundPlayer;
import app.system.SoundPlayerFactory;
import sim.SimCardSource;
import notify.internal.LibraryStateProvider_Factory;
import notify.internal.NotifyCore;
import notify.internal.NotifyFactoryProvider;
import notify.internal.PushService;
import notify.internal.SettingsProvider_Factory;
import ru.pelraro.notify.core.requests.DeviceIdentity2;
import ru.pelraro.notify.core.requests.RequestExecutor;
import storage.StorageApi;

/**
 * Implementing NotifyApiProvider lets initialize pass this component itself, through
 * parentComponent, to PushManagerFactory, InAppManagerFactory and BannerManagerFactory.
 */
public final class NotifyComponent implements NotifyApiProvider {
    /**
     * Provider fields are public and non-final; initialize assigns each of them once per call, and
     * none may be used before the constructor has run it.
     */
    public javax.inject.Provider<ManagersInitializer> eventHandler;
    public javax.inject.Provider<NotifyCore.LibraryState> moduleProvider;
    public javax.inject.Provider<AlarmReceiverFactory> prefsProvider;
    public javax.inject.Provider<DeviceParams> cacheProvider;
    public javax.inject.Provider<AppInfo2> storageProvider;
    public javax.inject.Provider<Context> appContext;
    public javax.inject.Provider<ContentSource> timerProvider;
    public javax.inject.Provider<DispatcherProvider> clientProvider;
    public javax.inject.Provider<MessageRouter> busProvider;
    public javax.inject.Provider<InAppManager> eventDispatcher;
    public javax.inject.Provider<ImageDownloadManager> settingsStore;
    public javax.inject.Provider<ActivityTracker> imageLoader;
    public javax.inject.Provider<ComponentCallbacksListener> notificationFactory;
    public javax.inject.Provider<SoundPlayer> soundPlayer;
    public javax.inject.Provider<UserPropertyManager> configProvider;
    public javax.inject.Provider<NotificationManager> channelManager;

    /**
     * Both sources are stored in final fields before initialize runs, and initialize itself works
     * only from its parameters.
     */
    public NotifyComponent(NotifyCore moduleDependency, ComponentProvider clientModule) {
        this.clientModule = clientModule;
        this.moduleDependency = moduleDependency;
        initialize(moduleDependency, clientModule);
    }

    /**
     * databaseProvider is a delegate, and clientProvider and busProvider are unwrapped, so
     * DoubleCheck.lazy wraps each in a new Lazy that calls the provider on its first get() and
     * keeps that value.
     */
    @Override
    public void addMessageListener(NotifyBaseLogic logic) {
        // Each dependency goes through dagger.internal.DoubleCheck.lazy rather than get(), so nothing is fetched from
        // these providers while wiring the logic object.
        logic.statsProvider = dagger.internal.DoubleCheck.lazy(databaseProvider);
        logic.dispatcherProvider = dagger.internal.DoubleCheck.lazy(clientProvider);
        logic.dataUpdateProvider = dagger.internal.DoubleCheck.lazy(busProvider);
    }

    /**
     * core is DoubleCheck-wrapped, so the first call runs MetricsServiceFactory and later calls
     * return that same NotifyApiImpl, handed out as a NotifyApi.
     */
    @Override
    public NotifyApi get() {
        return core.get();
    }

    /**
     * Unlike addEventListener and addUserIdListener, this method takes router eagerly; settings
     * and router are DoubleCheck-backed, so the first injection may create the
     * ImageDownloadManager and the AppSessionProvider instance during this call.
     */
    @Override
    public void addTokenListener(TokenLogic logic) {
        logic.busProvider = dagger.internal.DoubleCheck.lazy(busProvider);
        logic.eventStore = dagger.internal.DoubleCheck.lazy(eventStoreProvider);
        logic.database = dagger.internal.DoubleCheck.lazy(databaseProvider);
        // channelManager is already a DoubleCheck, which DoubleCheck.lazy returns as is, so this
        // Lazy reads the component's single instance.
        logic.channelManager = dagger.internal.DoubleCheck.lazy(channelManager);
        // settings, router, notifyRequest and libRequest are resolved now with get(); the others
        // pass through dagger.internal.DoubleCheck.lazy.
        logic.settings = settingsStore.get();
        logic.prefs = dagger.internal.DoubleCheck.lazy(prefsProvider);
        logic.router = routerProvider.get();
        // appContext is not wrapped in DoubleCheck, so this call goes through
        // ContextProvider_Factory again for each logic object.
        logic.moduleSource = appContext.get();
        // Both request providers are delegates bound to DoubleCheck providers, so every injected
        // logic object receives the same RequestExecutor and DeviceIdentity2.
        logic.notifyRequest = notifyRequestProvider.get();
        logic.libRequest = libRequestProvider.get();
        logic.network = dagger.internal.DoubleCheck.lazy(networkProvider);
    }

    /**
     * Fills the same fields as addUserIdListener plus module, with the same split between Lazy
     * wrappers and values fetched now.
     */
    @Override
    public void addEventListener(EventLogic logic) {
        logic.busProvider = dagger.internal.DoubleCheck.lazy(busProvider);
        // Only the EventLogic receives the ComponentProvider's own get() result, fetched at the moment
        // of this call.
        logic.module = dagger.internal.Preconditions.checkNotNullFromComponent(clientModule.get());
        logic.database = dagger.internal.DoubleCheck.lazy(databaseProvider);
        logic.router = dagger.internal.DoubleCheck.lazy(routerProvider);
        logic.settings = settingsStore.get();
        logic.eventStore = dagger.internal.DoubleCheck.lazy(eventStoreProvider);
        logic.moduleSource = appContext.get();
        logic.notifyRequest = notifyRequestProvider.get();
        logic.libRequest = libRequestProvider.get();
        logic.network = dagger.internal.DoubleCheck.lazy(networkProvider);
    }

    /**
     * network, eventStore and database stay lazy, so their providers run on first use rather than
     * during this call.
     */
    @Override
    public void addUserIdListener(UserIdLogic logic) {
        logic.busProvider = dagger.internal.DoubleCheck.lazy(busProvider);
        logic.database = dagger.internal.DoubleCheck.lazy(databaseProvider);
        logic.router = dagger.internal.DoubleCheck.lazy(routerProvider);
        logic.settings = settingsStore.get();
        logic.eventStore = dagger.internal.DoubleCheck.lazy(eventStoreProvider);
        logic.moduleSource = appContext.get();
        logic.notifyRequest = notifyRequestProvider.get();
        logic.libRequest = libRequestProvider.get();
        logic.network = dagger.internal.DoubleCheck.lazy(networkProvider);
    }

    // Providers that depend on each other in a cycle are created as delegates first and bound later.
    public final void initialize(final NotifyCore notifyCore, final ComponentProvider module) {
        // A provider passed to a factory must be assigned earlier in this method or be one of the
        // dagger.internal.DelegateFactory delegates; otherwise the factory receives null.
        this.busProvider = new BusProvider(module);
        this.clientProvider = new ClientProvider(module);
        // moduleProvider, appContext, storageProvider and clockProvider read from notifyCore and
        // are not wrapped, so each get() goes through their factory again.
        moduleProvider = new LibraryStateProvider_Factory(notifyCore);
        appContext = new ContextProvider_Factory(notifyCore);
        // cacheProvider needs appContext, and sessionStore needs both, which fixes the order of
        // these assignments.
        cacheProvider = dagger.internal.DoubleCheck.provider(new SessionCacheFactory(appContext));
        storageProvider = new AppInfoFactory(notifyCore);
        sessionStore = dagger.internal.DoubleCheck.provider(new SessionStoreFactory(appContext, cacheProvider));
        deviceInfoProvider = new DeviceInfoProvider(module);
        // routerProvider, databaseProvider, notifyRequestProvider and libRequestProvider start as
        // empty dagger.internal.DelegateFactory delegates so factories below can take them before they are bound.
        routerProvider = new dagger.internal.DelegateFactory<>();
        prefsProvider = new ProviderFromClient(module);
        // The SettingsProvider_Factory and PushServiceParamsFactory built inline here are kept in
        // no field, so only networkProvider uses them.
        networkProvider = dagger.internal.DoubleCheck.provider(new NotifyFactoryProvider(
                appContext,
                busProvider,
                new SettingsProvider_Factory(notifyCore),
                new PushServiceParamsFactory(notifyCore)
        ));
        appStateProvider = new AppStateProvider(module);
        lifecycleProvider = new LifecycleProvider(module);
        clockProvider = new PlatformManagerFactory(notifyCore);
        // requestFactory must follow storageProvider, clockProvider and cacheProvider, all of
        // which it takes.
        requestFactory = dagger.internal.DoubleCheck.provider(new AppConfigFactory(appContext, busProvider, storageProvider, clockProvider, cacheProvider));
        // These three delegates must exist before eventStoreProvider, which takes all of them
        // while they are still unbound.
        databaseProvider = new dagger.internal.DelegateFactory<>();
        notifyRequestProvider = new dagger.internal.DelegateFactory<>();
        libRequestProvider = new dagger.internal.DelegateFactory<>();
        // DelegateFactory.get() throws IllegalStateException while no delegate is set, so nothing
        // may fetch from these delegates until the setDelegate calls below have run.
        eventStoreProvider = dagger.internal.DoubleCheck.provider(new NotifyApiSettingsFactory(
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
        timerProvider = dagger.internal.DoubleCheck.provider(new SessionTimerFactory(sessionStore));
        // libRequestProvider is bound first because CoreRequestFactory, bound next, takes it;
        // LibRequestFactory itself still captures databaseProvider unbound and gets a fresh
        // ConfigProvider over module.
        dagger.internal.DelegateFactory.setDelegate(libRequestProvider, dagger.internal.DoubleCheck.provider(new LibRequestFactory(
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
        // LibRequestFactory takes eventStoreProvider, which takes notifyRequestProvider, which
        // takes libRequestProvider; the delegates let this loop be built one link at a time.
        dagger.internal.DelegateFactory.setDelegate(notifyRequestProvider, dagger.internal.DoubleCheck.provider(new CoreRequestFactory(
                clientProvider,
                networkProvider,
                cacheProvider,
                busProvider,
                appStateProvider,
                libRequestProvider
        )));
        // eventDbProvider needs eventStoreProvider and must precede databaseProvider's binding,
        // which takes it; its inline EventDbHelperFactory gets a DoubleCheck of its own, so
        // EventStorageFactory sees one helper.
        eventDbProvider = dagger.internal.DoubleCheck.provider(new EventStorageFactory(
                appContext,
                dagger.internal.DoubleCheck.provider(new EventDbHelperFactory(appContext)),
                new StorageParamsFactory(notifyCore),
                moduleProvider,
                busProvider,
                eventStoreProvider
        ));
        // EventManagerFactory takes routerProvider while it is still unbound, and
        // AppStateTrackerFactory below takes databaseProvider, so this pair is closed by the next
        // setDelegate.
        dagger.internal.DelegateFactory.setDelegate(databaseProvider, dagger.internal.DoubleCheck.provider(new EventManagerFactory(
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
        // setDelegate throws IllegalStateException if a delegate is already set, so each of the
        // four delegates can be bound only once.
        dagger.internal.DelegateFactory.setDelegate(routerProvider, dagger.internal.DoubleCheck.provider(new AppStateTrackerFactory(
                clientProvider,
                busProvider,
                deviceInfoProvider,
                databaseProvider
        )));
        // gcmProvider comes after all four bindings, and among the providers here only core takes
        // it.
        gcmProvider = dagger.internal.DoubleCheck.provider(new GcmHandlerFactory(
                busProvider,
                storageProvider,
                databaseProvider,
                sessionStore,
                eventStoreProvider,
                notifyRequestProvider,
                libRequestProvider
        ));
        // InstanceFactory.create returns this same component on every get(), which the three
        // manager factories below receive as a NotifyApiProvider.
        parentComponent = dagger.internal.InstanceFactory.create(this);
        listenerProvider = dagger.internal.DoubleCheck.provider(new PushManagerFactory(
                busProvider,
                cacheProvider,
                moduleProvider,
                parentComponent,
                databaseProvider
        ));
        eventDispatcher = dagger.internal.DoubleCheck.provider(new InAppManagerFactory(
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
        eventSender = dagger.internal.DoubleCheck.provider(new BannerManagerFactory(
                busProvider,
                notifyRequestProvider,
                libRequestProvider,
                eventStoreProvider,
                databaseProvider,
                moduleProvider,
                cacheProvider,
                parentComponent
        ));
        // eventHandler follows listenerProvider, eventDispatcher and eventSender because
        // ManagersInitializerFactory takes all three.
        eventHandler = dagger.internal.DoubleCheck.provider(new ManagersInitializerFactory(
                listenerProvider,
                eventDispatcher,
                eventSender
        ));
        // settingsStore and imageLoader must exist before core, which takes them; settingsStore is
        // also fetched directly by three of the inject methods.
        settingsStore = dagger.internal.DoubleCheck.provider(new ImageDownloadManagerFactory(
                notifyRequestProvider,
                libRequestProvider,
                busProvider,
                timerProvider,
                clientProvider,
                appContext,
                databaseProvider
        ));
        imageLoader = dagger.internal.DoubleCheck.provider(new ActivityTrackerFactory(appContext));
        notificationFactory = dagger.internal.DoubleCheck.provider(new ComponentCallbacksListenerFactory(
                busProvider,
                appContext,
                databaseProvider
        ));
        // soundParams is a local SoundPlayerParamsFactory used only by this SoundPlayerFactory.
        final SoundPlayerParamsFactory soundParams = new SoundPlayerParamsFactory(notifyCore);
        // Unlike most providers here, the SoundPlayerFactory is stored directly rather than passed
        // through dagger.internal.DoubleCheck.provider.
        this.soundPlayer = new SoundPlayerFactory(
                appContext,
                eventStoreProvider,
                busProvider,
                soundParams
        );
        // configProvider is the last provider core needs; it takes only the two request delegates,
        // both bound by now.
        configProvider = dagger.internal.DoubleCheck.provider(new UserPropertyManagerFactory(notifyRequestProvider, libRequestProvider));
        // core takes eighteen providers, all assigned above, so get() can build it; channelManager
        // and alarmScheduler below are not among them.
        core = dagger.internal.DoubleCheck.provider(new MetricsServiceFactory(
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
        // AlarmSchedulerFactory supplies one shared factory instance that takes no providers, and
        // DoubleCheck keeps the single AlarmScheduler it makes.
        alarmScheduler = dagger.internal.DoubleCheck.provider(AlarmSchedulerFactory.InstanceHolder.INSTANCE);
        // channelManager is assigned last; in this class only addTokenListener reads it, through a
        // Lazy.
        channelManager = dagger.internal.DoubleCheck.provider(new ChannelManagerFactory(
                appContext,
                busProvider,
                clientProvider,
                alarmScheduler
        ));
    }

    /**
     * databaseProvider holds the EventManager and routerProvider the AppStateTracker (as AppSessionProvider); both are
     * delegates bound late in initialize.
     */
    public javax.inject.Provider<NotifyPreferences> eventStoreProvider;
    /**
     * Typed as EventRouter, so logic objects reach the EventManager only through the EventRouter
     * and Notifier methods.
     */
    public javax.inject.Provider<EventRouter> databaseProvider;
    public javax.inject.Provider<StorageApi> eventDbProvider;
    public javax.inject.Provider<DeviceInfo2> sessionStore;
    public javax.inject.Provider<AppConfig> requestFactory;
    public javax.inject.Provider<TokenGenerator> deviceInfoProvider;
    public javax.inject.Provider<AppSessionProvider> routerProvider;
    public javax.inject.Provider<AlarmScheduler> alarmScheduler;
    public javax.inject.Provider<PlatformManager> clockProvider;
    public javax.inject.Provider<NotifyApiProvider> parentComponent;
    public javax.inject.Provider<NotifyApiImpl> core;
    public javax.inject.Provider<PushService> networkProvider;
    public javax.inject.Provider<RequestExecutor> notifyRequestProvider;
    public javax.inject.Provider<DeviceIdentity2> libRequestProvider;
    public javax.inject.Provider<LocationSource> lifecycleProvider;
    public javax.inject.Provider<PushManager> listenerProvider;
    public javax.inject.Provider<Scheduler> appStateProvider;
    public javax.inject.Provider<BannerManager> eventSender;
    public javax.inject.Provider<ru.pelraro.libnotify.gcm.NotifyGcmHandler> gcmProvider;
    /**
     * clientModule is the same ComponentProvider that every nested provider wraps;
     * addEventListener also calls its get() directly.
     */
    public final ComponentProvider clientModule;
    public final NotifyCore moduleDependency;

    /**
     * Each of these nested providers calls its ComponentProvider accessor on every get() and keeps no
     * result of its own.
     */
    public static class ConfigProvider implements javax.inject.Provider<SimCardSource> {
        public final ComponentProvider module;

        public ConfigProvider(final ComponentProvider module) {
            super();
            this.module = module;
        }

        @Override
        public SimCardSource get() {
            // Throws NullPointerException if getStorage() returns null; this provider is created
            // inline in initialize for LibRequestFactory only.
            return dagger.internal.Preconditions.checkNotNullFromComponent(module.getStorage());
        }
    }

    public static class LifecycleProvider implements javax.inject.Provider<LocationSource> {
        public final ComponentProvider module;

        public LifecycleProvider(final ComponentProvider module) {
            super();
            this.module = module;
        }

        @Override
        public LocationSource get() {
            // Backs lifecycleProvider, which only LibRequestFactory takes.
            return dagger.internal.Preconditions.checkNotNullFromComponent(module.getLocationSource());
        }
    }

    public static class AppStateProvider implements javax.inject.Provider<Scheduler> {
        public final ComponentProvider module;

        public AppStateProvider(final ComponentProvider module) {
            super();
            this.module = module;
        }

        @Override
        public Scheduler get() {
            // Backs appStateProvider, taken by CoreRequestFactory and EventManagerFactory; a null
            // from getScheduler() throws NullPointerException when fetched.
            return dagger.internal.Preconditions.checkNotNullFromComponent(module.getScheduler());
        }
    }

    public static class ProviderFromClient implements javax.inject.Provider<AlarmReceiverFactory> {
        public final ComponentProvider module;

        public ProviderFromClient(final ComponentProvider module) {
            super();
            this.module = module;
        }

        @Override
        public AlarmReceiverFactory get() {
            // Backs prefsProvider, whose DoubleCheck.lazy in addTokenListener caches the first
            // getAlarmReceiverFactory() result per logic object.
            return dagger.internal.Preconditions.checkNotNullFromComponent(module.getAlarmReceiverFactory());
        }
    }

    public static class DeviceInfoProvider implements javax.inject.Provider<TokenGenerator> {
        public final ComponentProvider module;

        public DeviceInfoProvider(final ComponentProvider module) {
            super();
            this.module = module;
        }

        @Override
        public TokenGenerator get() {
            // Backs deviceInfoProvider, which only AppStateTrackerFactory takes.
            return dagger.internal.Preconditions.checkNotNullFromComponent(module.getTokenGenerator());
        }
    }

    public static class ClientProvider implements javax.inject.Provider<DispatcherProvider> {
        public final ComponentProvider module;

        public ClientProvider(final ComponentProvider module) {
            super();
            this.module = module;
        }

        @Override
        public DispatcherProvider get() {
            // Uses the ComponentProvider's own get() accessor, the same one addEventListener calls
            // for logic.module.
            return dagger.internal.Preconditions.checkNotNullFromComponent(module.get());
        }
    }

    public static class BusProvider implements javax.inject.Provider<MessageRouter> {
        public final ComponentProvider module;

        public BusProvider(final ComponentProvider module) {
            super();
            this.module = module;
        }

        @Override
        public MessageRouter get() {
            // busProvider is this unwrapped class, so every busProvider.get() in the graph calls
            // getBus() again; whether that yields one shared MessageRouter depends on the
            // ComponentProvider.
            return dagger.internal.Preconditions.checkNotNullFromComponent(module.getBus());
        }
    }
}
