/*
 * Stateless action with a shared INSTANCE that logs PARTIAL_SILENT_EXPAND_PASSWORD through
 * logScreen$default with mask 4. AuthFunnel.logPartialSilentPassword runs it under GuardedRun.
 */
package auth.funnel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.vk.stat.sak.scheme.StatScreen;


final class LogPartialSilentPassword extends Lambda implements Function0 {
    public static final LogPartialSilentPassword INSTANCE = new LogPartialSilentPassword();

    @Override
    public final Object invoke() {
        StatTracker.logScreen$default(StatTracker.INSTANCE, StatScreen.PARTIAL_SILENT_EXPAND_PASSWORD, null, null, 4, null);
        return Unit.INSTANCE;
    }

    LogPartialSilentPassword() {
        super(0);
    }
}
