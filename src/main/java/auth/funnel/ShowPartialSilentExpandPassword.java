/*
 * Stateless action with a shared INSTANCE that shows PARTIAL_SILENT_EXPAND_PASSWORD through
 * showScreen$default with mask 12. AuthFunnel.showPartialSilentPasswordScreen runs it under
 * GuardedRun.
 */
package auth.funnel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.vk.stat.sak.scheme.StatScreen;


final class ShowPartialSilentExpandPassword extends Lambda implements Function0 {
    public static final ShowPartialSilentExpandPassword INSTANCE = new ShowPartialSilentExpandPassword();

    @Override
    public final Object invoke() {
        AuthFunnel.showScreen$default(AuthFunnel.INSTANCE, StatScreen.PARTIAL_SILENT_EXPAND_PASSWORD, null, null, false, 12);
        return Unit.INSTANCE;
    }

    ShowPartialSilentExpandPassword() {
        super(0);
    }
}
