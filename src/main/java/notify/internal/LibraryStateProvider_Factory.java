package notify.internal;

import factory.NullChecks;
import factory.SupplierFactory;

public final class LibraryStateProvider_Factory implements SupplierFactory {
    public final NotifyCore module;

    @Override
    public Object get() {
        // Not cached: each get returns the module's state field, which is final and set at
        // construction.
        NotifyCore.LibraryState state = NullChecks.requireNonNull(this.module.state, "Cannot return null from a non-@Nullable @Provides method");
        return state;
    }

    public LibraryStateProvider_Factory(NotifyCore module) {
        this.module = module;
    }
}
