/*
 * Factory that resolves the context and settings providers on every get and builds a fresh
 * AlarmReceiverProvider. NotifyComponent wraps it in DoubleCheck, so the graph keeps a single
 * instance.
 */
package notify.internal;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AlarmReceiverProvider_Factory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<NotifyCore.NetworkSettings> configProvider;

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        NotifyCore.NetworkSettings config = this.configProvider.get();
        return new AlarmReceiverProvider(context, config);
    }

    public AlarmReceiverProvider_Factory(Provider<Context> contextProvider, Provider<NotifyCore.NetworkSettings> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }
}
