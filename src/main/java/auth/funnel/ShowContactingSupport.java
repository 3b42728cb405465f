/*
 * Stateless action with a shared INSTANCE that, once GuardedRun allows it, shows
 * CONTACTING_SUPPORT through showScreen$default with no list and mask 12, forcing
 * skipWhenReturningBack false.
 */
package auth.funnel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.vk.stat.sak.scheme.StatScreen;


final class ShowContactingSupport extends Lambda implements Function0 {
    public static final ShowContactingSupport INSTANCE = new ShowContactingSupport();

    @Override
    public final Object invoke() {
        AuthFunnel.showScreen$default(AuthFunnel.INSTANCE, StatScreen.CONTACTING_SUPPORT, null, null, false, 12);
        return Unit.INSTANCE;
    }

    ShowContactingSupport() {
        super(0);
    }
}
