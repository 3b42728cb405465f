/*
 * Dagger factory for SimCardSource. Each get builds a new instance from the Context the provider
 * returns at that call.
 */
package sim;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SimCardSource_Factory implements Factory<SimCardSource> {
    public final Provider<Context> contextProvider;

    public SimCardSource_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SimCardSource get() {
        return new SimCardSource(this.contextProvider.get());
    }
}
