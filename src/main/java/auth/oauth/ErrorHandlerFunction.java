package auth.oauth;

import c20.l_2;

import d20.g_2;
import d20.h_2;

import s10.s_2;

/**
 * Forwards the message to showError on the FeatureFlagStore given at construction.
 */
final class ErrorHandlerFunction extends g_2 implements l_2<String, s_2> {
    ErrorHandlerFunction(Object obj) {
        super(1, obj, FeatureFlagStore.class, "showError", "showError(Ljava/lang/String;)V", 0);
    }

    @Override
    public s_2 a(String p0) {
        h_2.f(p0, "p0");
        FeatureFlagStore.accessShowError((FeatureFlagStore) this.b, p0);
        return s_2.a;
    }
}
