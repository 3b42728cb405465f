package auth.funnel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.vk.stat.sak.scheme.b_2;
import com.vk.stat.sak.scheme.c_2;

import java.util.ArrayList;


/**
 * Shows PASSPORT_RESTORE with the captured list. The list is read at run time, not at
 * construction.
 */
final class ShowPassportRestore extends Lambda implements Function0 {
    final ArrayList<c_2> $params;

    @Override
    public final Object invoke() {
        AuthFunnel.showScreen$default(AuthFunnel.INSTANCE, b_2.PASSPORT_RESTORE, this.$params, null, false, 12);
        return Unit.INSTANCE;
    }

    ShowPassportRestore(ArrayList<c_2> arrayList) {
        super(0);
        this.$params = arrayList;
    }
}
