/*
 * Builds the HttpClient held in clientLazy, passing FeatureFactory instead of features, so
 * settings are not resolved while the client is constructed.
 */
package app.config;

import app.http.HttpClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HttpClientFactory extends Lambda implements Function0 {


    @Override
    public final Object invoke() {
        return new HttpClient((Function0) FeatureFactory.INSTANCE);
    }

    HttpClientFactory() {
        super(0);
    }

    public static final HttpClientFactory INSTANCE = new HttpClientFactory();
}
