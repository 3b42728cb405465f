/*
 * Each invoke null-checks only its first string and lets the second be null. It forwards both to
 * FeatureFlagStore.accessHandleSuccessOAuth on the object in field b, then returns Unit.
 */
package auth.oauth;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;



final class SuccessHandlerFunction extends FunctionReferenceImpl implements Function2<String, String, Unit> {
    SuccessHandlerFunction(Object obj) {
        super(2, obj, FeatureFlagStore.class, "handleSuccessOAuth", "handleSuccessOAuth(Ljava/lang/String;Ljava/lang/String;)V", 0);
    }

    @Override
    public Unit invoke(String p0, String str) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        FeatureFlagStore.accessHandleSuccessOAuth((FeatureFlagStore) this.b, p0, str);
        return Unit.INSTANCE;
    }
}
