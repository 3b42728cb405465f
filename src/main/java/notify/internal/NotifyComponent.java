package notify.internal;

import android.content.Context;

import java.util.concurrent.RejectedExecutionHandler;

import app.event.MessageRouter;
import app.event.MessageRouterFactory;
import factory.DelegateProvider;
import factory.ProviderWrappers;
import notifycore.AlarmReceiverFactory;
import notifycore.ContextProvider_Factory;
import notifycore.CoreComponent;
import notifycore.DispatcherProvider;
import notifycore.RejectionHandlerProvider_Factory;
import notifycore.UncaughtHandlerProvider_Factory;
import notifyutils.PlatformUtils;
import notifyutils.PlatformUtilsImpl_Factory;
import provider.ProviderRef;
import scheduling.Dispatcher;
import scheduling.DispatcherImpl;
import scheduling.DispatcherImpl_Factory;
import scheduling.TaskExecutor;
import scheduling.TaskExecutorImpl;
import scheduling.TaskExecutorImpl_Factory;
import simcard.SimCardSource;
import simcard.SimCardSource_Factory;

public final class NotifyComponent implements CoreComponent {
    public ProviderRef<CoreExecutor> coreProvider;
    public ProviderRef<MessageRouter> busProvider;
    public ProviderRef<Thread.UncaughtExceptionHandler> uncaughtProvider;
    public ProviderRef<NotifyCore.LibraryState> stateProvider;
    public ProviderRef<RejectedExecutionHandler> rejectionProvider;
    public ProviderRef<Context> contextProvider;
    public ProviderRef<TaskExecutorImpl> taskExecutorProvider;
    public ProviderRef<AlarmReceiverFactory> alarmProvider;
    public ProviderRef<DispatcherImpl> dispatcherProvider;
    public ProviderRef<PlatformUtils> platformUtilsProvider;
    public ProviderRef<SimCardSource> platformProvider;

    @Override
    public TaskExecutor getExecutor() {
        return this.taskExecutorProvider.get();
    }

    @Override
    public SimCardSource getStorage() {
        return this.platformProvider.get();
    }

    @Override
    public AlarmReceiverFactory getAlarmReceiverFactory() {
        return this.alarmProvider.get();
    }

    @Override
    public PlatformUtils getPlatformUtils() {
        return this.platformUtilsProvider.get();
    }

    @Override
    public DispatcherProvider get() {
        // Returns the core executor as the DispatcherProvider.
        return this.coreProvider.get();
    }

    @Override
    public MessageRouter getBus() {
        return this.busProvider.get();
    }

    @Override
    public Dispatcher getDispatcher() {
        return this.dispatcherProvider.get();
    }

    // The core executor provider is a delegate so the bus can depend on it before it is bound.
    public final void initialize(NotifyCore module) {
        // The core executor needs the bus, and the bus factory takes the core provider, so a
        // delegate stands in until it is bound below.
        DelegateProvider coreDelegate = (DelegateProvider)(this.coreProvider = new DelegateProvider<>());
        this.busProvider = ProviderWrappers.cached(new MessageRouterFactory(coreDelegate));
        // These three are not wrapped in cached, so each get goes back to the module.
        this.uncaughtProvider = new UncaughtHandlerProvider_Factory(module);
        this.stateProvider = new LibraryStateProvider_Factory(module);
        this.rejectionProvider = new RejectionHandlerProvider_Factory(module);
        ContextProvider_Factory contextFactory = (ContextProvider_Factory)(this.contextProvider = new ContextProvider_Factory(module));
        // Cached wrappers make each of these a single instance per component.
        ProviderRef taskExecutor = this.taskExecutorProvider = ProviderWrappers.cached(new TaskExecutorImpl_Factory(contextFactory));
        // Binding the delegate here closes the cycle; bus and core both resolve through it, so
        // neither should be requested before this point.
        DelegateProvider.setDelegate(this.coreProvider, ProviderWrappers.cached(new CoreExecutorFactory_Factory(this.busProvider, this.uncaughtProvider, this.stateProvider, this.rejectionProvider, taskExecutor)));
        SettingsProvider_Factory settingsFactory = new SettingsProvider_Factory(module);
        this.alarmProvider = ProviderWrappers.cached(new AlarmReceiverProvider_Factory(this.contextProvider, settingsFactory));
        this.dispatcherProvider = ProviderWrappers.cached(new DispatcherImpl_Factory(this.contextProvider));
        // The factory is a shared holder instance; the cached wrapper still gives one
        // PlatformUtils per component.
        this.platformUtilsProvider = ProviderWrappers.cached(PlatformUtilsImpl_Factory.InstanceHolder.INSTANCE);
        this.platformProvider = ProviderWrappers.cached(new SimCardSource_Factory(this.contextProvider));
    }

    public NotifyComponent(NotifyCore module) {
        this.initialize(module);
    }
}
