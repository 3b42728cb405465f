package auth.funnel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.vk.stat.sak.scheme.b_2;
import com.vk.stat.sak.scheme.c_2;

import java.util.ArrayList;


/**
 * Shows REGISTRATION_NAME with the captured list. Mask 12 keeps the params and forces the flag
 * false.
 */
final class ShowRegistrationName extends Lambda implements Function0 {
    final ArrayList<c_2> $params;

    @Override
    public final Object invoke() {
        AuthFunnel.showScreen$default(AuthFunnel.INSTANCE, b_2.REGISTRATION_NAME, this.$params, null, false, 12);
        return Unit.INSTANCE;
    }

    ShowRegistrationName(ArrayList<c_2> arrayList) {
        super(0);
        this.$params = arrayList;
    }
}
