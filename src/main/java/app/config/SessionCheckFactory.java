/*
 * Wraps AppConfig.hasSession as a no-argument function, computing a fresh result per call, so each
 * call reflects the current access token.
 */
package app.config;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SessionCheckFactory extends Lambda implements Function0 {


    @Override
    public final Object invoke() {
        return AppConfig.INSTANCE.hasSession();
    }

    SessionCheckFactory() {
        super(0);
    }

    public static final SessionCheckFactory INSTANCE = new SessionCheckFactory();
}
