/*
 * Stateless action with a shared INSTANCE that, once GuardedRun allows it, shows CONSENT_SCREEN
 * through showScreen$default with no list and mask 12, forcing skipWhenReturningBack false.
 */
package auth.funnel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.vk.stat.sak.scheme.StatScreen;


final class ShowConsentScreen extends Lambda implements Function0 {
    public static final ShowConsentScreen INSTANCE = new ShowConsentScreen();

    @Override
    public final Object invoke() {
        AuthFunnel.showScreen$default(AuthFunnel.INSTANCE, StatScreen.CONSENT_SCREEN, null, null, false, 12);
        return Unit.INSTANCE;
    }

    ShowConsentScreen() {
        super(0);
    }
}
