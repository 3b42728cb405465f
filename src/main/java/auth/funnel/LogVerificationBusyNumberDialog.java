package auth.funnel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.vk.stat.sak.scheme.StatScreen;


/**
 * This is the only log action that passes a second screen: StatScreen.NOWHERE_DIALOG goes alongside
 * VERIFICATION_BUSY_NUMBER.
 */
final class LogVerificationBusyNumberDialog extends Lambda implements Function0 {
    public static final LogVerificationBusyNumberDialog INSTANCE = new LogVerificationBusyNumberDialog();

    @Override
    public final Object invoke() {
        StatTracker.logScreen$default(StatTracker.INSTANCE, StatScreen.VERIFICATION_BUSY_NUMBER, StatScreen.NOWHERE_DIALOG, null, 4, null);
        return Unit.INSTANCE;
    }

    LogVerificationBusyNumberDialog() {
        super(0);
    }
}
