/*
 * Stateless action with a shared INSTANCE that opens REGISTRATION_EMAIL_PASSWORD through
 * openScreen$default. AuthFunnel.showRegistrationEmailPassword runs it under GuardedRun, and
 * LogRegistrationEmailPasswordRetry logs that screen instead.
 */
package auth.funnel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.vk.stat.sak.scheme.StatScreen;


final class LogRegistrationEmailPassword extends Lambda implements Function0 {
    public static final LogRegistrationEmailPassword INSTANCE = new LogRegistrationEmailPassword();

    @Override
    public final Object invoke() {
        StatTracker.openScreen$default(StatTracker.INSTANCE, StatScreen.REGISTRATION_EMAIL_PASSWORD, null, null, 4, null);
        return Unit.INSTANCE;
    }

    LogRegistrationEmailPassword() {
        super(0);
    }
}
