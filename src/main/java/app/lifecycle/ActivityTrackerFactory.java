/*
 * Dagger factory that builds a new ActivityTracker from the provided Context on each get() call,
 * and each new tracker registers its own lifecycle callbacks.
 */
package app.lifecycle;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityTrackerFactory implements Factory {
    public final Provider<Context> contextProvider;

    public ActivityTrackerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override 
    public Object get() {
        Context context = this.contextProvider.get();
        return new ActivityTracker(context);
    }
}
