/*
 * Builds a ManagersInitializer for dependency injection, resolving all three managers on each
 * get() call.
 */
package app.notify.manager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ManagersInitializerFactory implements Factory {
    public final Provider<PushManager> pushManagerProvider;
    public final Provider<InAppManager> inAppManagerProvider;
    public final Provider<BannerManager> bannerManagerProvider;

    @Override
    public Object get() {
        // All three manager providers are called here, so the managers are fully constructed
        // before initialize() can run on the result.
        return new ManagersInitializer(
                pushManagerProvider.get(),
                inAppManagerProvider.get(),
                bannerManagerProvider.get()
        );
    }

    public ManagersInitializerFactory(Provider<PushManager> pushManagerProvider, Provider<InAppManager> inAppManagerProvider, Provider<BannerManager> bannerManagerProvider) {
        this.pushManagerProvider = pushManagerProvider;
        this.inAppManagerProvider = inAppManagerProvider;
        this.bannerManagerProvider = bannerManagerProvider;
    }
}
