package app.event;

import g60.DispatcherProvider;
import p00.Provider;
import q00.ProviderWrappers;
import q00.SupplierFactory;
import r10.ProviderRef;

public final class MessageRouterFactory implements SupplierFactory {
    public final ProviderRef<DispatcherProvider> provider;

    @Override
    public Object get() {
        // The router holds this wrapper, not a DispatcherProvider, and calls get() on every
        // dispatch and register.
        Provider<DispatcherProvider> lazyDispatcher = ProviderWrappers.lazy(this.provider);
        return new MessageRouterImpl(lazyDispatcher);
    }

    public MessageRouterFactory(ProviderRef<DispatcherProvider> dispatcherProvider) {
        this.provider = dispatcherProvider;
    }
}
