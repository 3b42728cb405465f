/*
 * Stateless action with a shared INSTANCE that opens PARTIAL_SILENT_EXPAND_PASSWORD through
 * openScreen$default. AuthFunnel.showPartialSilentExpandPassword runs it under GuardedRun, and
 * logPartialSilentPassword logs the same screen instead.
 */
package auth.funnel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.vk.stat.sak.scheme.StatScreen;


final class LogPartialSilentExpandPassword extends Lambda implements Function0 {
    public static final LogPartialSilentExpandPassword INSTANCE = new LogPartialSilentExpandPassword();

    @Override
    public final Object invoke() {
        StatTracker.openScreen$default(StatTracker.INSTANCE, StatScreen.PARTIAL_SILENT_EXPAND_PASSWORD, null, null, 4, null);
        return Unit.INSTANCE;
    }

    LogPartialSilentExpandPassword() {
        super(0);
    }
}
