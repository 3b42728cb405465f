/*
 * Stateless action with a shared INSTANCE that, once GuardedRun allows it, shows
 * VERIFICATION_ENTER_NUMBER through showScreen$default with no list and mask 12, forcing
 * skipWhenReturningBack false.
 */
package auth.funnel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.vk.stat.sak.scheme.StatScreen;


final class ShowVerificationEnterNumber extends Lambda implements Function0 {
    public static final ShowVerificationEnterNumber INSTANCE = new ShowVerificationEnterNumber();

    @Override
    public final Object invoke() {
        AuthFunnel.showScreen$default(AuthFunnel.INSTANCE, StatScreen.VERIFICATION_ENTER_NUMBER, null, null, false, 12);
        return Unit.INSTANCE;
    }

    ShowVerificationEnterNumber() {
        super(0);
    }
}
