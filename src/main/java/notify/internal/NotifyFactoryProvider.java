/*
 * Supplies AuthDelegate instances as a Dagger factory, taking the context, message router, network
 * settings and logger provider from four injected providers. Every get call asks each provider
 * again and builds a new delegate, so nothing is cached here.
 */
package notify.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import f50.LoggerProvider;
import app.event.MessageRouter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotifyFactoryProvider implements Factory {

    @NonNull
    public final Provider<Context> contextProvider;

    @NonNull
    public final Provider<MessageRouter> stateProvider;

    @NonNull
    public final Provider<NotifyCore.NetworkSettings> configProvider;

    @NonNull
    public final Provider<LoggerProvider> loggerProvider;

    /**
     * The four arguments are fetched in constructor order and passed straight to AuthDelegate.
     */
    @Override
    public Object get() {
        Context context = contextProvider.get();
        MessageRouter messageRouter = stateProvider.get();
        NotifyCore.NetworkSettings async = configProvider.get();
        LoggerProvider loggerProvider = this.loggerProvider.get();
        return new AuthDelegate(context, messageRouter, async, loggerProvider);
    }

    public NotifyFactoryProvider(
            @NonNull Provider<Context> contextProvider,
            @NonNull Provider<MessageRouter> stateProvider,
            @NonNull Provider<NotifyCore.NetworkSettings> configProvider,
            @NonNull Provider<LoggerProvider> loggerProvider) {
        this.contextProvider = contextProvider;
        this.stateProvider = stateProvider;
        this.configProvider = configProvider;
        this.loggerProvider = loggerProvider;
    }
}
