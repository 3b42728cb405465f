/*
 * Dagger factory that builds a new DispatcherImpl on each get call, asking the provider for the
 * context at that moment rather than at construction.
 */
package scheduling;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DispatcherImpl_Factory implements Factory<DispatcherImpl> {
    public final Provider<Context> contextProvider;

    public DispatcherImpl_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public DispatcherImpl get() {
        return new DispatcherImpl(this.contextProvider.get());
    }
}
