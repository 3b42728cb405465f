/*
 * Supplies the ValueSource behind AppConfig.getStore from the config's API-manager source; it runs
 * once, when storeLazy is first read, and throws if setConfig has not been called.
 */
package app.config;

import sdksettings.ExecutorSupport;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ConfigFactory extends Lambda implements Function0 {


    @Override
    public final Object invoke() {
        ExecutorSupport currentConfig = AppConfig.getConfig();
        if (currentConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            currentConfig = null;
        }

        return currentConfig.getApiManagerSource();
    }

    ConfigFactory() {
        super(0);
    }

    public static final ConfigFactory INSTANCE = new ConfigFactory();
}
