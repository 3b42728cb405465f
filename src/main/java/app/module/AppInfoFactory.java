/*
 * Each get() call builds a new AppInfo2 from the context held in the NotifyCore's state. A null
 * context makes checkNotNull throw NullPointerException rather than return null.
 */
package app.module;

import app.session2.AppInfo2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import notify.internal.NotifyCore;

/**
 * Provides the host application's identity, read from the library's context.
 */
public final class AppInfoFactory implements Factory<AppInfo2> {
    public final NotifyCore module;

    public AppInfoFactory(NotifyCore module) {
        this.module = module;
    }

    @Override
    public AppInfo2 get() {
        return new AppInfo2(Preconditions.checkNotNull(this.module.state.context, "Cannot return null from a non-@Nullable @Provides method"));
    }
}
