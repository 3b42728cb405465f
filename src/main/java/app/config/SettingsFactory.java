/*
 * Produces the ApiConfig cached by AppConfig.getSettings by asking the resolved service for its
 * config.
 */
package app.config;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SettingsFactory extends Lambda implements Function0 {


    @Override
    public final Object invoke() {
        return AppConfig.INSTANCE.getService().getConfig();
    }

    SettingsFactory() {
        super(0);
    }

    public static final SettingsFactory INSTANCE = new SettingsFactory();
}
