/*
 * Stateless action with a shared INSTANCE that shows CAPTCHA through showScreen$default with mask
 * 14. That mask nulls the list and forces skipWhenReturningBack false.
 */
package auth.funnel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.vk.stat.sak.scheme.StatScreen;


final class ShowCaptcha extends Lambda implements Function0 {
    public static final ShowCaptcha INSTANCE = new ShowCaptcha();

    @Override
    public final Object invoke() {
        AuthFunnel.showScreen$default(AuthFunnel.INSTANCE, StatScreen.CAPTCHA, null, null, false, 14);
        return Unit.INSTANCE;
    }

    ShowCaptcha() {
        super(0);
    }
}
