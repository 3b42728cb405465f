/*
 * Reads the feature set from AppConfig settings on each call; HttpClientFactory hands it to
 * HttpClient as a supplier.
 */
package app.config;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FeatureFactory extends Lambda implements Function0 {


    @Override
    public final Object invoke() {
        return AppConfig.INSTANCE.getSettings().getFeatures();
    }

    FeatureFactory() {
        super(0);
    }

    public static final FeatureFactory INSTANCE = new FeatureFactory();
}
