package app.storage;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import ru.pelraro.libnotify.storage.eventsdb.EventDbHelper;

/**
 * Builds a new helper of the event database on every get() call.
 */
public final class EventDbHelperFactory implements Factory<EventDbHelper> {
    public final Provider<Context> contextProvider;

    public EventDbHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public EventDbHelper get() {
        return new EventDbHelper(contextProvider.get());
    }
}
