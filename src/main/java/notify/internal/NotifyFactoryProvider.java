package notify.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import f50.LoggerProvider;
import app.event.MessageRouter;
import q00.SupplierFactory;
import r10.ProviderRef;

/**
 * Builds a new AuthDelegate on every get() call.
 */
public final class NotifyFactoryProvider implements SupplierFactory {

    @NonNull
    public final ProviderRef<Context> contextProvider;

    @NonNull
    public final ProviderRef<MessageRouter> stateProvider;

    @NonNull
    public final ProviderRef<NotifyCore.NetworkSettings> configProvider;

    @NonNull
    public final ProviderRef<LoggerProvider> loggerProvider;

    @Override
    public Object get() {
        // Each dependency is fetched from its provider at call time, not at construction.
        Context context = contextProvider.get();
        MessageRouter messageRouter = stateProvider.get();
        NotifyCore.NetworkSettings async = configProvider.get();
        LoggerProvider loggerProvider = this.loggerProvider.get();
        return new AuthDelegate(context, messageRouter, async, loggerProvider);
    }

    public NotifyFactoryProvider(
            @NonNull ProviderRef<Context> contextProvider,
            @NonNull ProviderRef<MessageRouter> stateProvider,
            @NonNull ProviderRef<NotifyCore.NetworkSettings> configProvider,
            @NonNull ProviderRef<LoggerProvider> loggerProvider) {
        this.contextProvider = contextProvider;
        this.stateProvider = stateProvider;
        this.configProvider = configProvider;
        this.loggerProvider = loggerProvider;
    }
}
