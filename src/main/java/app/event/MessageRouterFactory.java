/*
 * Dependency-injection factory that builds a fresh MessageRouterImpl on each get(), wrapping the
 * dispatcher provider lazily.
 */
package app.event;

import g60.DispatcherProvider;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MessageRouterFactory implements Factory {
    public final Provider<DispatcherProvider> provider;

    @Override
    public Object get() {
        // DoubleCheck.lazy resolves the provider on first use and reuses that instance afterwards.
        Lazy<DispatcherProvider> lazyDispatcher = DoubleCheck.lazy(this.provider);
        return new MessageRouterImpl(lazyDispatcher);
    }

    public MessageRouterFactory(Provider<DispatcherProvider> dispatcherProvider) {
        this.provider = dispatcherProvider;
    }
}
