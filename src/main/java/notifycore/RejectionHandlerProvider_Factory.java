/*
 * Supplies the NotifyCore module's rejectionHandler, read from the module on each get.
 */
package notifycore;

import java.util.concurrent.RejectedExecutionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import notify.internal.NotifyCore;

public final class RejectionHandlerProvider_Factory implements Factory<RejectedExecutionHandler> {
    public final NotifyCore module;

    public RejectionHandlerProvider_Factory(NotifyCore module) {
        this.module = module;
    }

    @Override
    public RejectedExecutionHandler get() {
        // Throws a NullPointerException with this message when the module holds no handler.
        return Preconditions.checkNotNull(this.module.rejectionHandler, "Cannot return null from a non-@Nullable @Provides method");
    }
}
