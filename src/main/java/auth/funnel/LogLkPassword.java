/*
 * Stateless action with a shared INSTANCE that opens LK_PASSWORD through openScreen$default rather
 * than logScreen; AuthFunnel.showLkPassword runs it under GuardedRun.
 */
package auth.funnel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.vk.stat.sak.scheme.StatScreen;


final class LogLkPassword extends Lambda implements Function0 {
    public static final LogLkPassword INSTANCE = new LogLkPassword();

    @Override
    public final Object invoke() {
        StatTracker.openScreen$default(StatTracker.INSTANCE, StatScreen.LK_PASSWORD, null, null, 4, null);
        return Unit.INSTANCE;
    }

    LogLkPassword() {
        super(0);
    }
}
