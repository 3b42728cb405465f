/*
 * Returns NotifyCore's final state field on each get, so every call yields the same LibraryState.
 * It throws a NullPointerException if that field is null.
 */
package notify.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class LibraryStateProvider_Factory implements Factory {
    public final NotifyCore module;

    @Override
    public Object get() {
        return Preconditions.checkNotNull(this.module.state, "Cannot return null from a non-@Nullable @Provides method");
    }

    public LibraryStateProvider_Factory(NotifyCore module) {
        this.module = module;
    }
}
