package app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import notify.internal.NotifyCore;

/**
 * Provides the library's uncaught exception handler for the event storage's worker thread.
 */
public final class StorageParamsFactory implements Factory<Thread.UncaughtExceptionHandler> {
    public final NotifyCore module;

    public StorageParamsFactory(NotifyCore module) {
        this.module = module;
    }

    @Override
    public Thread.UncaughtExceptionHandler get() {
        return Preconditions.checkNotNull(this.module.uncaughtHandler, "Cannot return null from a non-@Nullable @Provides method");
    }
}
