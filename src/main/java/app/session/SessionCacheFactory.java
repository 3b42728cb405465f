/*
 * Supplies a DeviceParams backed by a fixed private preferences file. SessionStoreFactory and
 * others consume it through their Provider.
 */
package app.session;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import storage.DeviceParams;

/** Builds the notify library's DeviceParams over its own SharedPreferences file. */
public final class SessionCacheFactory implements Factory<DeviceParams> {
    /**
     * The params live in a file under this name. Changing the name starts from an empty file and
     * leaves the stored values behind.
     */
    private static final String PREFERENCES = "ru.pelraro.libnotify.params";

    public final Provider<Context> contextProvider;

    public SessionCacheFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public DeviceParams get() {
        // Each get() builds a new wrapper, but Android returns one shared SharedPreferences
        // instance per file name within a process, so all wrappers see the same data.
        return new DeviceParams(contextProvider.get().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE));
    }
}
