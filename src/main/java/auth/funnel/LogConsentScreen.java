/*
 * Stateless action with a shared INSTANCE that logs CONSENT_SCREEN through logScreen$default with
 * no second screen and mask 4; AuthFunnel.logConsentScreen runs it under GuardedRun.
 */
package auth.funnel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.vk.stat.sak.scheme.StatScreen;


final class LogConsentScreen extends Lambda implements Function0 {
    public static final LogConsentScreen INSTANCE = new LogConsentScreen();

    @Override
    public final Object invoke() {
        StatTracker.logScreen$default(StatTracker.INSTANCE, StatScreen.CONSENT_SCREEN, null, null, 4, null);
        return Unit.INSTANCE;
    }

    LogConsentScreen() {
        super(0);
    }
}
