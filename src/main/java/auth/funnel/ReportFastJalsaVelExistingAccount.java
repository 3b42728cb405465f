/*
 * Stateless action with a shared INSTANCE. Like the download, error and success reports, it passes
 * its screen as report's middle argument with null on either side.
 * AuthFunnel.reportFastJalsaVelExistingAccount runs it under GuardedRun, so nothing is sent while
 * tracking is disabled.
 */
package auth.funnel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.vk.stat.sak.scheme.StatScreen;


/**
 * Reports FAST_SILENT_AUTH_EXISTING_ACCOUNT through report only. showFastJalsaVelExistingAccount
 * is the method that shows the screen.
 */
final class ReportFastJalsaVelExistingAccount extends Lambda implements Function0 {
    public static final ReportFastJalsaVelExistingAccount INSTANCE = new ReportFastJalsaVelExistingAccount();

    @Override
    public final Object invoke() {
        StatTracker.INSTANCE.report(null, StatScreen.FAST_SILENT_AUTH_EXISTING_ACCOUNT, null);
        return Unit.INSTANCE;
    }

    ReportFastJalsaVelExistingAccount() {
        super(0);
    }
}
