/*
 * The constructor only stores the four providers, and get() reads them, so each manager receives
 * whatever the providers hand out at the moment of that call.
 */
package app.channel;

import android.content.Context;

import app.event.MessageRouter;
import dagger.internal.Factory;
import g60.DispatcherProvider;
import javax.inject.Provider;
import notifications.NotificationManager;

/**
 * Builds a new notification manager on every get() call.
 */
public final class ChannelManagerFactory implements Factory<NotificationManager> {
    public final Provider<Context> contextProvider;
    public final Provider<MessageRouter> busProvider;
    public final Provider<DispatcherProvider> dispatcherProvider;
    public final Provider<AlarmScheduler> clockProvider;

    public ChannelManagerFactory(Provider<Context> contextProvider, Provider<MessageRouter> busProvider,
            Provider<DispatcherProvider> dispatcherProvider, Provider<AlarmScheduler> clockProvider) {
        this.contextProvider = contextProvider;
        this.busProvider = busProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public NotificationManager get() {
        // Arguments go in the constructor's order: context, message router, dispatcher provider,
        // then the AlarmScheduler clock, whose now() reads the system time.
        return new NotificationManager(contextProvider.get(), busProvider.get(), dispatcherProvider.get(), clockProvider.get());
    }
}
