package app.module;

import app.notify.PlatformManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import notify.internal.NotifyCore;

/**
 * Provides the push platform manager that NotifyCore picks (chosen once, then kept).
 */
public final class PlatformManagerFactory implements Factory<PlatformManager> {
    public final NotifyCore module;

    public PlatformManagerFactory(NotifyCore module) {
        this.module = module;
    }

    @Override
    public PlatformManager get() {
        return Preconditions.checkNotNull(this.module.getPlatformManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
