package app.lifecycle;

import android.content.Context;

import inject.SupplierFactory;

import provider.ProviderRef;

public final class ActivityTrackerFactory implements SupplierFactory {
    public final ProviderRef<Context> contextProvider;

    public ActivityTrackerFactory(ProviderRef<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Each call builds a new tracker, which registers another set of activity lifecycle callbacks.
     */
    @Override 
    public Object get() {
        Context context = this.contextProvider.get();
        return new ActivityTracker(context);
    }
}
