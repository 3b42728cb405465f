package app.module;

import common.NotifyIntents;
import dagger.internal.Factory;
import f50.LoggerProvider;
import notify.internal.NotifyCore;

/**
 * Provides the network service's log switch: traffic is logged while the library's logs are on.
 */
public final class PushServiceParamsFactory implements Factory<LoggerProvider> {
    public final NotifyCore module;

    public PushServiceParamsFactory(NotifyCore module) {
        this.module = module;
    }

    @Override
    public LoggerProvider get() {
        return () -> NotifyIntents.logsEnabled;
    }
}
