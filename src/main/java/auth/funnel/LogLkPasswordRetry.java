/*
 * Stateless action with a shared INSTANCE that logs LK_PASSWORD through logScreen$default with
 * mask 4; AuthFunnel.logLkPassword runs it, while LogLkPassword opens the same screen.
 */
package auth.funnel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.vk.stat.sak.scheme.StatScreen;


final class LogLkPasswordRetry extends Lambda implements Function0 {
    public static final LogLkPasswordRetry INSTANCE = new LogLkPasswordRetry();

    @Override
    public final Object invoke() {
        StatTracker.logScreen$default(StatTracker.INSTANCE, StatScreen.LK_PASSWORD, null, null, 4, null);
        return Unit.INSTANCE;
    }

    LogLkPasswordRetry() {
        super(0);
    }
}
