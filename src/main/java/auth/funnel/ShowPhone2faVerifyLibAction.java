/*
 * Stateless action with a shared INSTANCE that, once GuardedRun allows it, shows
 * PHONE_2FA_VERIFY_LIB through showScreen$default with no list and mask 12, so
 * skipWhenReturningBack is forced false.
 */
package auth.funnel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.vk.stat.sak.scheme.StatScreen;


final class ShowPhone2faVerifyLibAction extends Lambda implements Function0 {
    public static final ShowPhone2faVerifyLibAction INSTANCE = new ShowPhone2faVerifyLibAction();

    @Override
    public final Object invoke() {
        AuthFunnel.showScreen$default(AuthFunnel.INSTANCE, StatScreen.PHONE_2FA_VERIFY_LIB, null, null, false, 12);
        return Unit.INSTANCE;
    }

    ShowPhone2faVerifyLibAction() {
        super(0);
    }
}
