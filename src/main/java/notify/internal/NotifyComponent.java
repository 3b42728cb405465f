/*
 * Builds the library's object graph from a NotifyCore module and exposes it through the
 * ComponentProvider getters. initialize creates every provider once, in dependency order, and most
 * are wrapped in DoubleCheck so the component returns one instance of each. The getters only read
 * these prepared providers. A delegate provider breaks the cycle between the core executor and the
 * message router.
 */
package notify.internal;

import android.content.Context;

import java.util.concurrent.RejectedExecutionHandler;

import app.device.Scheduler;
import app.event.MessageRouter;
import device.LocationSource;
import app.event.MessageRouterFactory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import notifycore.AlarmReceiverFactory;
import notifycore.ContextProvider_Factory;
import g60.ComponentProvider;
import g60.DispatcherProvider;
import notifycore.RejectionHandlerProvider_Factory;
import notifycore.UncaughtHandlerProvider_Factory;
import notifyutils.PlatformUtils;
import notifyutils.PlatformUtilsImpl_Factory;
import javax.inject.Provider;
import scheduling.Dispatcher;
import scheduling.DispatcherImpl;
import scheduling.DispatcherImpl_Factory;
import scheduling.TaskExecutor;
import scheduling.TaskExecutorImpl;
import scheduling.TaskExecutorImpl_Factory;
import sim.SimCardSource;
import sim.SimCardSource_Factory;
import support.RandomTokenGeneratorProvider;
import support.TokenGenerator;

public final class NotifyComponent implements ComponentProvider {
    public Provider<CoreExecutor> coreProvider;
    public Provider<MessageRouter> busProvider;
    public Provider<Thread.UncaughtExceptionHandler> uncaughtProvider;
    public Provider<NotifyCore.LibraryState> stateProvider;
    public Provider<RejectedExecutionHandler> rejectionProvider;
    public Provider<Context> contextProvider;
    public Provider<TaskExecutorImpl> taskExecutorProvider;
    public Provider<AlarmReceiverFactory> alarmProvider;
    public Provider<DispatcherImpl> dispatcherProvider;
    public Provider<PlatformUtils> platformUtilsProvider;
    public Provider<SimCardSource> platformProvider;
    public Provider<Scheduler> schedulerProvider;
    public Provider<LocationSource> locationProvider;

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

    @Override
    public Scheduler getScheduler() {
        return this.schedulerProvider.get();
    }

    @Override
    public TokenGenerator getTokenGenerator() {
        // Unscoped: each call makes a new generator.
        return RandomTokenGeneratorProvider.getInstance().get();
    }

    @Override
    public LocationSource getLocationSource() {
        return this.locationProvider.get();
    }

    // The core executor provider is a delegate so the bus can depend on it before it is bound.
    public final void initialize(NotifyCore module) {
        // The delegate must exist before the router provider, which takes it as a dependency. It
        // stays empty until setDelegate below fills it.
        DelegateFactory coreDelegate = (DelegateFactory)(this.coreProvider = new DelegateFactory<>());
        this.busProvider = DoubleCheck.provider(new MessageRouterFactory(coreDelegate));
        this.uncaughtProvider = new UncaughtHandlerProvider_Factory(module);
        // The state factory is not DoubleCheck-wrapped, but it reads NotifyCore's final field, so
        // it yields the same object every time.
        this.stateProvider = new LibraryStateProvider_Factory(module);
        this.rejectionProvider = new RejectionHandlerProvider_Factory(module);
        ContextProvider_Factory contextFactory = (ContextProvider_Factory)(this.contextProvider = new ContextProvider_Factory(module));
        // The same task executor provider serves getExecutor and, lazily, the core executor, so
        // both see one instance.
        Provider taskExecutor = this.taskExecutorProvider = DoubleCheck.provider(new TaskExecutorImpl_Factory(contextFactory));
        // From this point coreProvider and busProvider can be used; a get through the delegate
        // before this line would fail.
        DelegateFactory.setDelegate(this.coreProvider, DoubleCheck.provider(new CoreExecutorFactory_Factory(this.busProvider, this.uncaughtProvider, this.stateProvider, this.rejectionProvider, taskExecutor)));
        SettingsProvider_Factory settingsFactory = new SettingsProvider_Factory(module);
        // settingsFactory hands out module.networkSettings, the object AlarmReceiverProvider reads
        // activation from.
        this.alarmProvider = DoubleCheck.provider(new AlarmReceiverProvider_Factory(this.contextProvider, settingsFactory));
        this.dispatcherProvider = DoubleCheck.provider(new DispatcherImpl_Factory(this.contextProvider));
        this.platformUtilsProvider = DoubleCheck.provider(PlatformUtilsImpl_Factory.InstanceHolder.INSTANCE);
        this.platformProvider = DoubleCheck.provider(new SimCardSource_Factory(this.contextProvider));
        // this::get is the component's own get, which gives ImmediateScheduler a route to the core
        // executor through coreProvider. The scheduler itself is only created on the first
        // getScheduler call.
        this.schedulerProvider = DoubleCheck.provider((Provider<Scheduler>) () -> new ImmediateScheduler(this::get));
        // The context is read when the location source is first requested, not during initialize.
        this.locationProvider = DoubleCheck.provider((Provider<LocationSource>) () -> new LocationSource(this.contextProvider.get()));
    }

    public NotifyComponent(NotifyCore module) {
        // Every provider is set before the constructor returns, so all getters work on any
        // constructed component.
        this.initialize(module);
    }
}
