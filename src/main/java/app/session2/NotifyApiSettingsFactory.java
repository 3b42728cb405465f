/*
 * Dagger factory for NotifyPreferences: every get() returns a new NotifyApiSettings. The bus and
 * the dispatcher are resolved at once, while the other eight dependencies are passed along as
 * Provider objects. As a result, this factory builds none of them itself, and the settings decide
 * when, or whether, to call get() on each. The constructor only stores the providers, so building
 * the factory creates no dependency.
 */
package app.session2;

import android.content.Context;

import app.event.MessageRouter;
import app.notify.NotifyPreferences;
import dagger.internal.Factory;
import device.DeviceInfo2;
import g60.DispatcherProvider;
import javax.inject.Provider;
import notifycore.AlarmReceiverFactory;
import ru.pelraro.notify.core.requests.DeviceIdentity2;
import ru.pelraro.notify.core.requests.RequestExecutor;
import storage.AppConfig;
import storage.DeviceParams;

/**
 * Builds new notify settings (the library's preferences) on every get() call.
 */
public final class NotifyApiSettingsFactory implements Factory<NotifyPreferences> {
    /**
     * Together with dispatcherProvider, this is one of only two providers that get() resolves
     * right away.
     */
    public final Provider<MessageRouter> busProvider;
    public final Provider<DispatcherProvider> dispatcherProvider;
    public final Provider<EventRouter> eventManagerProvider;
    public final Provider<DeviceInfo2> deviceInfoProvider;
    /**
     * This and the providers below are passed to the settings unresolved, as Provider objects.
     */
    public final Provider<AlarmReceiverFactory> alarmProvider;
    public final Provider<RequestExecutor> requestExecutorProvider;
    public final Provider<DeviceIdentity2> requestFactoryProvider;
    public final Provider<DeviceParams> paramsProvider;
    public final Provider<Context> contextProvider;
    public final Provider<AppConfig> pushTokenProvider;

    /**
     * The parameters are stored unchanged; get() later passes them on in the order the
     * NotifyApiSettings constructor takes them.
     */
    public NotifyApiSettingsFactory(Provider<MessageRouter> busProvider, Provider<DispatcherProvider> dispatcherProvider,
            Provider<EventRouter> eventManagerProvider, Provider<DeviceInfo2> deviceInfoProvider,
            Provider<AlarmReceiverFactory> alarmProvider, Provider<RequestExecutor> requestExecutorProvider,
            Provider<DeviceIdentity2> requestFactoryProvider, Provider<DeviceParams> paramsProvider,
            Provider<Context> contextProvider, Provider<AppConfig> pushTokenProvider) {
        this.busProvider = busProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.eventManagerProvider = eventManagerProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.alarmProvider = alarmProvider;
        this.requestExecutorProvider = requestExecutorProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.paramsProvider = paramsProvider;
        this.contextProvider = contextProvider;
        this.pushTokenProvider = pushTokenProvider;
    }

    @Override
    public NotifyPreferences get() {
        // The first two arguments are objects taken now, and the rest are the provider fields
        // themselves. Passing a resolved object in place of a provider here would change when that
        // dependency is built.
        return new NotifyApiSettings(busProvider.get(), dispatcherProvider.get(), eventManagerProvider, deviceInfoProvider,
                alarmProvider, requestExecutorProvider, requestFactoryProvider, paramsProvider, contextProvider, pushTokenProvider);
    }
}
