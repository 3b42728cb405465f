package auth.funnel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.vk.registration.funnels.a_2;
import com.vk.stat.sak.scheme.StatScreen;

import core.Pairs;
import kotlin.collections.k_2;

/**
 * Sends CAPTCHA with a single entry pairing a_2.a_3.CAPTCHA with MapHandle of the flag, which is
 * fixed at construction.
 */
final class ReportCaptchaFunnel extends Lambda implements Function0 {
    final boolean $value;

    @Override
    public final Object invoke() {
        StatTracker.INSTANCE.showWithData(StatScreen.CAPTCHA, null, FunnelFields.from(k_2.d(Pairs.to(a_2.a_3.CAPTCHA, new MapHandle(this.$value)))));
        return Unit.INSTANCE;
    }

    ReportCaptchaFunnel(boolean z) {
        super(0);
        this.$value = z;
    }
}
