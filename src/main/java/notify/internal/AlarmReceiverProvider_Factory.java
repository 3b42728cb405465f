package notify.internal;

import android.content.Context;

import factory.SupplierFactory;
import provider.ProviderRef;

public final class AlarmReceiverProvider_Factory implements SupplierFactory {
    public final ProviderRef<Context> contextProvider;
    public final ProviderRef<NotifyCore.NetworkSettings> configProvider;

    @Override
    public Object get() {
        // Both providers are resolved on each get, which builds a new instance every time;
        // NotifyComponent wraps this factory in a cached provider.
        Context context = this.contextProvider.get();
        NotifyCore.NetworkSettings config = this.configProvider.get();
        return new AlarmReceiverProvider(context, config);
    }

    public AlarmReceiverProvider_Factory(ProviderRef<Context> contextProvider, ProviderRef<NotifyCore.NetworkSettings> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }
}
