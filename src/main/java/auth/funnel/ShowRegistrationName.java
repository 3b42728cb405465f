/*
 * Holds the caller's field list by reference. When GuardedRun lets it run, it shows
 * REGISTRATION_NAME through showScreen$default with mask 12, which keeps the list and forces
 * skipWhenReturningBack to false.
 */
package auth.funnel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.vk.stat.sak.scheme.StatScreen;
import com.vk.stat.sak.scheme.StatFieldItem;

import java.util.ArrayList;


final class ShowRegistrationName extends Lambda implements Function0 {
    final ArrayList<StatFieldItem> $params;

    @Override
    public final Object invoke() {
        AuthFunnel.showScreen$default(AuthFunnel.INSTANCE, StatScreen.REGISTRATION_NAME, this.$params, null, false, 12);
        return Unit.INSTANCE;
    }

    ShowRegistrationName(ArrayList<StatFieldItem> arrayList) {
        super(0);
        this.$params = arrayList;
    }
}
