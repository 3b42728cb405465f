/*
 * A Dagger factory that holds four providers and builds a new SoundPlayer on each get call. It
 * resolves the context, the bus and the referrer client at that moment, and passes the preferences
 * provider on without resolving it.
 */
package app.system;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;

import app.event.MessageRouter;
import app.notify.NotifyPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new SoundPlayer (the install referrer reader) on every get() call.
 */
public final class SoundPlayerFactory implements Factory<SoundPlayer> {
    public final Provider<Context> contextProvider;
    public final Provider<NotifyPreferences> preferencesProvider;
    public final Provider<MessageRouter> busProvider;
    public final Provider<InstallReferrerClient> clientProvider;

    public SoundPlayerFactory(Provider<Context> contextProvider, Provider<NotifyPreferences> preferencesProvider, Provider<MessageRouter> busProvider, Provider<InstallReferrerClient> clientProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.busProvider = busProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public SoundPlayer get() {
        // The preferences provider is passed as is, so SoundPlayer reads the preferences only when
        // initialize runs.
        return new SoundPlayer(contextProvider.get(), preferencesProvider, busProvider.get(), clientProvider.get());
    }
}
