/*
 * Assembles a CoreExecutor from the message router, uncaught handler, library state, rejection
 * handler and a lazily resolved task executor. Each get resolves the first four providers and
 * builds a new CoreExecutor. NotifyComponent wraps this factory in DoubleCheck and installs it as
 * the delegate behind its core provider.
 */
package notify.internal;

import java.util.concurrent.RejectedExecutionHandler;

import app.event.MessageRouter;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import scheduling.TaskExecutor;

public final class CoreExecutorFactory_Factory implements Factory {
    public final Provider<MessageRouter> busProvider;
    public final Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider;
    public final Provider<NotifyCore.LibraryState> stateProvider;
    public final Provider<RejectedExecutionHandler> rejectionHandlerProvider;
    public final Provider<TaskExecutor> executorProvider;

    @Override
    public Object get() {
        // NotifyComponent builds the router from the delegate that this factory's output fills, so
        // the router and the core executor depend on each other through that delegate.
        MessageRouter bus = this.busProvider.get();
        Thread.UncaughtExceptionHandler uncaughtHandler = this.uncaughtHandlerProvider.get();
        NotifyCore.LibraryState state = this.stateProvider.get();
        RejectedExecutionHandler rejectionHandler = this.rejectionHandlerProvider.get();
        // The task executor is not resolved here; it is handed over wrapped by
        // DoubleCheck.lazy, so it is only obtained through that Lazy.
        Lazy executor = DoubleCheck.lazy(this.executorProvider);
        return new CoreExecutor(bus, uncaughtHandler, state, rejectionHandler, executor);
    }

    public CoreExecutorFactory_Factory(Provider<MessageRouter> busProvider, Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider, Provider<NotifyCore.LibraryState> stateProvider, Provider<RejectedExecutionHandler> rejectionHandlerProvider, Provider<TaskExecutor> executorProvider) {
        this.busProvider = busProvider;
        this.uncaughtHandlerProvider = uncaughtHandlerProvider;
        this.stateProvider = stateProvider;
        this.rejectionHandlerProvider = rejectionHandlerProvider;
        this.executorProvider = executorProvider;
    }
}
