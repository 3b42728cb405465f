/*
 * Stateless action with a shared INSTANCE that logs REGISTRATION_EMAIL_PASSWORD through
 * logScreen$default with mask 4. AuthFunnel.logRegistrationEmailPassword runs it under GuardedRun,
 * alongside the openScreen variant.
 */
package auth.funnel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.vk.stat.sak.scheme.StatScreen;


final class LogRegistrationEmailPasswordRetry extends Lambda implements Function0 {
    public static final LogRegistrationEmailPasswordRetry INSTANCE = new LogRegistrationEmailPasswordRetry();

    @Override
    public final Object invoke() {
        StatTracker.logScreen$default(StatTracker.INSTANCE, StatScreen.REGISTRATION_EMAIL_PASSWORD, null, null, 4, null);
        return Unit.INSTANCE;
    }

    LogRegistrationEmailPasswordRetry() {
        super(0);
    }
}
