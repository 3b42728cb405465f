/*
 * Builds AppConfig's service by fetching the cached ValueSource through getStore and resolving it;
 * serviceLazy runs this once, so the first resolved value is kept.
 */
package app.config;

import app.factory.ValueSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StoreFactory extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        AppConfig appConfig = AppConfig.INSTANCE;
        ValueSource store = AppConfig.getStore(appConfig);
        return store.resolve();
    }

    StoreFactory() {
        super(0);
    }

    public static final StoreFactory INSTANCE = new StoreFactory();
}
