package auth.funnel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.vk.registration.funnels.TrackingElement;
import com.vk.stat.sak.scheme.StatScreen;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Sends CAPTCHA with a single entry pairing TrackingElement.Field.CAPTCHA with MapHandle of the
 * flag, which is fixed at construction.
 */
final class ReportCaptchaFunnel extends Lambda implements Function0 {
    final boolean $value;

    @Override
    public final Object invoke() {
        StatTracker.INSTANCE.showWithData(StatScreen.CAPTCHA, null, FunnelFields.from(MapsKt.mapOf(TuplesKt.to(TrackingElement.Field.CAPTCHA, new MapHandle(this.$value)))));
        return Unit.INSTANCE;
    }

    ReportCaptchaFunnel(boolean z) {
        super(0);
        this.$value = z;
    }
}
