/*
 * Supplies the Context held in the NotifyCore module's state, read anew on each get.
 */
package notifycore;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import notify.internal.NotifyCore;

public final class ContextProvider_Factory implements Factory<Context> {
    public final NotifyCore module;

    public ContextProvider_Factory(NotifyCore module) {
        this.module = module;
    }

    @Override
    public Context get() {
        // A null context fails here with a NullPointerException instead of reaching the code that
        // asked for it.
        return Preconditions.checkNotNull(this.module.state.context, "Cannot return null from a non-@Nullable @Provides method");
    }
}
