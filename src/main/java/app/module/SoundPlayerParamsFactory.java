/*
 * Each get() call builds a new install referrer client from the context held in the NotifyCore's
 * state, so no two callers share one. A null context makes checkNotNull throw NullPointerException
 * before the builder runs.
 */
package app.module;

import com.android.installreferrer.api.InstallReferrerClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import notify.internal.NotifyCore;

/**
 * Provides the store's install referrer client for the library's context.
 */
public final class SoundPlayerParamsFactory implements Factory<InstallReferrerClient> {
    public final NotifyCore module;

    public SoundPlayerParamsFactory(NotifyCore module) {
        this.module = module;
    }

    @Override
    public InstallReferrerClient get() {
        return InstallReferrerClient.newBuilder(Preconditions.checkNotNull(this.module.state.context, "Cannot return null from a non-@Nullable @Provides method")).build();
    }
}
