/*
 * Stateless action with a shared INSTANCE. invoke makes one logScreen$default call, with a null
 * second screen and mask 4 for the remaining argument. It runs only when GuardedRun finds tracking
 * enabled.
 */
package auth.funnel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.vk.stat.sak.scheme.StatScreen;


/**
 * Logs PARTIAL_EXPAND_ENTER_PASSWORD through logScreen. AuthFunnel calls this from
 * logPartialExpandEnterPassword.
 */
final class LogPartialExpandEnterPassword extends Lambda implements Function0 {
    public static final LogPartialExpandEnterPassword INSTANCE = new LogPartialExpandEnterPassword();

    @Override
    public final Object invoke() {
        StatTracker.logScreen$default(StatTracker.INSTANCE, StatScreen.PARTIAL_EXPAND_ENTER_PASSWORD, null, null, 4, null);
        return Unit.INSTANCE;
    }

    LogPartialExpandEnterPassword() {
        super(0);
    }
}
