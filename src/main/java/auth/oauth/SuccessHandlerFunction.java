package auth.oauth;

import c20.p_2;

import d20.g_2;
import d20.h_2;

import s10.s_2;

/**
 * Forwards both strings to handleSuccessOAuth on the FeatureFlagStore given at construction.
 */
final class SuccessHandlerFunction extends g_2 implements p_2<String, String, s_2> {
    SuccessHandlerFunction(Object obj) {
        // Arity 2 and the descriptor must match the target method's signature.
        super(2, obj, FeatureFlagStore.class, "handleSuccessOAuth", "handleSuccessOAuth(Ljava/lang/String;Ljava/lang/String;)V", 0);
    }

    @Override
    public s_2 n(String p0, String str) {
        h_2.f(p0, "p0");
        FeatureFlagStore.accessHandleSuccessOAuth((FeatureFlagStore) this.b, p0, str);
        return s_2.a;
    }
}
