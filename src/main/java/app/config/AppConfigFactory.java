/*
 * A dependency-injection factory for AppConfig: the constructor only stores five providers, and
 * get() resolves them and builds a new AppConfig, so nothing is cached between calls.
 */
package app.config;

import android.content.Context;

import app.event.MessageRouter;
import app.notify.PlatformManager;
import app.session2.AppInfo2;
import dagger.internal.Factory;
import javax.inject.Provider;
import storage.AppConfig;
import storage.DeviceParams;

/** Builds the notify library's push-token holder. */
public final class AppConfigFactory implements Factory<AppConfig> {
    public final Provider<Context> contextProvider;
    public final Provider<MessageRouter> busProvider;
    public final Provider<AppInfo2> appInfoProvider;
    public final Provider<PlatformManager> platformManagerProvider;
    public final Provider<DeviceParams> paramsProvider;

    public AppConfigFactory(Provider<Context> contextProvider, Provider<MessageRouter> busProvider,
                            Provider<AppInfo2> appInfoProvider, Provider<PlatformManager> platformManagerProvider,
                            Provider<DeviceParams> paramsProvider) {
        this.contextProvider = contextProvider;
        this.busProvider = busProvider;
        this.appInfoProvider = appInfoProvider;
        this.platformManagerProvider = platformManagerProvider;
        this.paramsProvider = paramsProvider;
    }

    @Override
    public AppConfig get() {
        // Each provider's get() runs once per build, and the values go in the constructor's order:
        // context, message router, app info, platform manager, device params.
        return new AppConfig(contextProvider.get(), busProvider.get(), appInfoProvider.get(),
                platformManagerProvider.get(), paramsProvider.get());
    }
}
