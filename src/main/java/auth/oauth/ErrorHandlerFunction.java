/*
 * Each invoke null-checks its message and passes it to FeatureFlagStore.accessShowError, called on
 * the object in field b cast to FeatureFlagStore, then returns Unit.
 */
package auth.oauth;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;



final class ErrorHandlerFunction extends FunctionReferenceImpl implements Function1<String, Unit> {
    ErrorHandlerFunction(Object obj) {
        super(1, obj, FeatureFlagStore.class, "showError", "showError(Ljava/lang/String;)V", 0);
    }

    @Override
    public Unit invoke(String p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        FeatureFlagStore.accessShowError((FeatureFlagStore) this.b, p0);
        return Unit.INSTANCE;
    }
}
