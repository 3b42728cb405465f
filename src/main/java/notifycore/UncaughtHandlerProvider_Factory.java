/*
 * Supplies the NotifyCore module's uncaughtHandler, read from the module on each get.
 */
package notifycore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import notify.internal.NotifyCore;

public final class UncaughtHandlerProvider_Factory implements Factory<Thread.UncaughtExceptionHandler> {
    public final NotifyCore module;

    public UncaughtHandlerProvider_Factory(NotifyCore module) {
        this.module = module;
    }

    @Override
    public Thread.UncaughtExceptionHandler get() {
        // A null handler fails here with a NullPointerException.
        return Preconditions.checkNotNull(this.module.uncaughtHandler, "Cannot return null from a non-@Nullable @Provides method");
    }
}
