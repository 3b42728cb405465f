/*
 * Stateless action with a shared INSTANCE that, once GuardedRun allows it, shows PHONE_2FA_VERIFY
 * through showScreen$default with no list and mask 12, forcing skipWhenReturningBack false.
 */
package auth.funnel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.vk.stat.sak.scheme.StatScreen;


final class ShowPhone2faVerify extends Lambda implements Function0 {
    public static final ShowPhone2faVerify INSTANCE = new ShowPhone2faVerify();

    @Override
    public final Object invoke() {
        AuthFunnel.showScreen$default(AuthFunnel.INSTANCE, StatScreen.PHONE_2FA_VERIFY, null, null, false, 12);
        return Unit.INSTANCE;
    }

    ShowPhone2faVerify() {
        super(0);
    }
}
