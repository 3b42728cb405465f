/*
 * Stateless action with a shared INSTANCE that, once GuardedRun allows it, shows
 * HAVE_ACCOUNT_SUPPORT through showScreen$default with no list and mask 12, so
 * skipWhenReturningBack is forced false.
 */
package auth.funnel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.vk.stat.sak.scheme.StatScreen;


final class ShowHaveAccountSupport extends Lambda implements Function0 {
    public static final ShowHaveAccountSupport INSTANCE = new ShowHaveAccountSupport();

    @Override
    public final Object invoke() {
        AuthFunnel.showScreen$default(AuthFunnel.INSTANCE, StatScreen.HAVE_ACCOUNT_SUPPORT, null, null, false, 12);
        return Unit.INSTANCE;
    }

    ShowHaveAccountSupport() {
        super(0);
    }
}
