package notify.internal;

import factory.NullChecks;
import factory.SupplierFactory;

public final class SettingsProvider_Factory implements SupplierFactory {
    public final NotifyCore module;

    @Override
    public Object get() {
        // networkSettings is final and set in the NotifyCore constructor, so it is non-null once
        // construction finishes.
        NotifyCore.NetworkSettings settings = NullChecks.requireNonNull(this.module.networkSettings, "Cannot return null from a non-@Nullable @Provides method");
        return settings;
    }

    public SettingsProvider_Factory(NotifyCore module) {
        this.module = module;
    }
}
