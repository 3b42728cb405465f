/*
 * Returns the credentials of AppConfig's service for sessionLazy; invoking it builds the service
 * first if needed, which requires config to be set.
 */
package app.config;

import app.core.ApiManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SessionFactory extends Lambda implements Function0 {


    @Override
    public final Object invoke() {
        ApiManager service = AppConfig.INSTANCE.getService();
        return service.getCredentials();
    }

    SessionFactory() {
        super(0);
    }

    public static final SessionFactory INSTANCE = new SessionFactory();
}
