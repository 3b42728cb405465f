package app.notify.manager;

import factory.SupplierFactory;
import provider.ProviderRef;

public final class ManagersInitializerFactory implements SupplierFactory {
    public final ProviderRef<PushManager> pushManagerProvider;
    public final ProviderRef<InAppManager> inAppManagerProvider;
    public final ProviderRef<BannerManager> bannerManagerProvider;

    /**
     * get() resolves all three managers before the initializer is built. None of them is deferred.
     */
    @Override
    public Object get() {
        return new ManagersInitializer(
                pushManagerProvider.get(),
                inAppManagerProvider.get(),
                bannerManagerProvider.get()
        );
    }

    public ManagersInitializerFactory(ProviderRef<PushManager> pushManagerProvider, ProviderRef<InAppManager> inAppManagerProvider, ProviderRef<BannerManager> bannerManagerProvider) {
        this.pushManagerProvider = pushManagerProvider;
        this.inAppManagerProvider = inAppManagerProvider;
        this.bannerManagerProvider = bannerManagerProvider;
    }
}
