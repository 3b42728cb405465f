/*
 * Dagger factory for UserPropertyManager that returns a new UserPropertyManagerImpl on each get().
 * It hands over its two providers without resolving them, so the executor and the DeviceIdentity2
 * are built only if the manager calls get() on them.
 */
package app.session2;

import app.notify.UserPropertyManager;
import app.notify.UserPropertyManagerImpl;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.pelraro.notify.core.requests.DeviceIdentity2;
import ru.pelraro.notify.core.requests.RequestExecutor;

/**
 * Builds a new user-property manager on every get() call.
 */
public final class UserPropertyManagerFactory implements Factory<UserPropertyManager> {
    public final Provider<RequestExecutor> requestExecutorProvider;
    public final Provider<DeviceIdentity2> requestFactoryProvider;

    /**
     * Only stores the providers; nothing is built here.
     */
    public UserPropertyManagerFactory(Provider<RequestExecutor> requestExecutorProvider, Provider<DeviceIdentity2> requestFactoryProvider) {
        this.requestExecutorProvider = requestExecutorProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    @Override
    public UserPropertyManager get() {
        // The provider fields are passed as they are, not their values. Two managers from two
        // calls therefore share the providers, not necessarily the objects behind them.
        return new UserPropertyManagerImpl(requestExecutorProvider, requestFactoryProvider);
    }
}
