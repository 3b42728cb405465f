/*
 * Zero-argument function whose invoke fetches the feature flag store from the AppServices
 * singleton on each call. INSTANCE is one shared, reusable instance.
 */
package app.auth2;

import app.superapp.api.AppServices;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultProviderFn extends Lambda implements Function0 {
    public static final DefaultProviderFn INSTANCE = new DefaultProviderFn();

    DefaultProviderFn() {
        super(0);
    }

    @Override
    public Object invoke() {
        return AppServices.getInstance().getFeatureFlagStore();
    }
}
