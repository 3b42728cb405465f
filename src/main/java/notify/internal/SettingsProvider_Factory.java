/*
 * Returns NotifyCore's single NetworkSettings on each get, throwing a NullPointerException if it
 * is null. NotifyComponent feeds it to AlarmReceiverProvider_Factory.
 */
package notify.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SettingsProvider_Factory implements Factory {
    public final NotifyCore module;

    @Override
    public Object get() {
        return Preconditions.checkNotNull(this.module.networkSettings, "Cannot return null from a non-@Nullable @Provides method");
    }

    public SettingsProvider_Factory(NotifyCore module) {
        this.module = module;
    }
}
