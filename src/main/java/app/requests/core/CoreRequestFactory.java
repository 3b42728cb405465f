/*
 * Makes a new RequestQueue on each get() call. Each queue sends the library's requests on the
 * dispatcher's background worker and reports the results on the bus.
 */
package app.requests.core;

import app.device.Scheduler;
import app.event.MessageRouter;
import dagger.internal.Factory;
import g60.DispatcherProvider;
import javax.inject.Provider;
import notify.internal.PushService;
import ru.pelraro.notify.core.requests.DeviceIdentity2;
import ru.pelraro.notify.core.requests.RequestExecutor;
import storage.DeviceParams;

/**
 * Builds a new request executor on every get() call.
 */
public final class CoreRequestFactory implements Factory<RequestExecutor> {
    /**
     * get() reads only dispatcherProvider and busProvider, once per call.
     */
    public final Provider<DispatcherProvider> dispatcherProvider;
    public final Provider<PushService> networkProvider;
    public final Provider<DeviceParams> paramsProvider;
    public final Provider<MessageRouter> busProvider;
    public final Provider<Scheduler> schedulerProvider;
    public final Provider<DeviceIdentity2> requestFactoryProvider;

    public CoreRequestFactory(Provider<DispatcherProvider> dispatcherProvider, Provider<PushService> networkProvider,
            Provider<DeviceParams> paramsProvider, Provider<MessageRouter> busProvider, Provider<Scheduler> schedulerProvider,
            Provider<DeviceIdentity2> requestFactoryProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.networkProvider = networkProvider;
        this.paramsProvider = paramsProvider;
        this.busProvider = busProvider;
        this.schedulerProvider = schedulerProvider;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    @Override
    public RequestExecutor get() {
        // Both providers are read on every call, so each queue holds whatever dispatcher and bus
        // they return at that moment. The queue's initialize does nothing, so the queue works
        // without further setup.
        return new RequestQueue(dispatcherProvider.get(), busProvider.get());
    }
}
