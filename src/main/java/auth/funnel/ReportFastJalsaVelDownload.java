/*
 * Stateless action with a shared INSTANCE that calls StatTracker.report with
 * FAST_SILENT_AUTH_DOWNLOAD in the middle and null on both sides. AuthFunnel.downloadFastJalsaVel
 * runs it under GuardedRun.
 */
package auth.funnel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.vk.stat.sak.scheme.StatScreen;


final class ReportFastJalsaVelDownload extends Lambda implements Function0 {
    public static final ReportFastJalsaVelDownload INSTANCE = new ReportFastJalsaVelDownload();

    @Override
    public final Object invoke() {
        StatTracker.INSTANCE.report(null, StatScreen.FAST_SILENT_AUTH_DOWNLOAD, null);
        return Unit.INSTANCE;
    }

    ReportFastJalsaVelDownload() {
        super(0);
    }
}
