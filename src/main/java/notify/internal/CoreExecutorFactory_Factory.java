package notify.internal;

import java.util.concurrent.RejectedExecutionHandler;

import app.event.MessageRouter;
import deferred.Provider;
import factory.ProviderWrappers;
import factory.SupplierFactory;
import provider.ProviderRef;
import scheduling.TaskExecutor;

public final class CoreExecutorFactory_Factory implements SupplierFactory {
    public final ProviderRef<MessageRouter> busProvider;
    public final ProviderRef<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider;
    public final ProviderRef<NotifyCore.LibraryState> stateProvider;
    public final ProviderRef<RejectedExecutionHandler> rejectionHandlerProvider;
    public final ProviderRef<TaskExecutor> executorProvider;

    @Override
    public Object get() {
        // Every get resolves these and builds a new CoreExecutor; NotifyComponent caches the
        // result, so this normally runs once.
        MessageRouter bus = this.busProvider.get();
        Thread.UncaughtExceptionHandler uncaughtHandler = this.uncaughtHandlerProvider.get();
        NotifyCore.LibraryState state = this.stateProvider.get();
        RejectedExecutionHandler rejectionHandler = this.rejectionHandlerProvider.get();
        // The task executor is not resolved here; it is handed over wrapped by
        // ProviderWrappers.lazy, so it is only obtained through that Provider.
        Provider executor = ProviderWrappers.lazy(this.executorProvider);
        return new CoreExecutor(bus, uncaughtHandler, state, rejectionHandler, executor);
    }

    public CoreExecutorFactory_Factory(ProviderRef<MessageRouter> busProvider, ProviderRef<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider, ProviderRef<NotifyCore.LibraryState> stateProvider, ProviderRef<RejectedExecutionHandler> rejectionHandlerProvider, ProviderRef<TaskExecutor> executorProvider) {
        this.busProvider = busProvider;
        this.uncaughtHandlerProvider = uncaughtHandlerProvider;
        this.stateProvider = stateProvider;
        this.rejectionHandlerProvider = rejectionHandlerProvider;
        this.executorProvider = executorProvider;
    }
}
