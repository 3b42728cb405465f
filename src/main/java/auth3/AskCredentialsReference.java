package auth3;

import com.vk.superapp.api.dto.auth.VkAuthCredentials;

import c20.l_2;

import d20.g_2;
import d20.h_2;

import s10.s_2;

/**
 * Forwards non-null credentials to the bound LoginPasswordPresenter and returns s_2.a.
 */
final class AskCredentialsReference extends g_2
        implements l_2 {

    @Override
    public Object a(Object param) {
        VkAuthCredentials arg =
                (VkAuthCredentials) param;
        h_2.f(arg, "p0");
        LoginPasswordPresenter.handleCredentials(
                (LoginPasswordPresenter) this.b, arg);
        return s_2.a;
    }

    AskCredentialsReference(Object obj) {
        // Passes arity 1 plus the target method's name and JVM signature.
        super(1, obj, LoginPasswordPresenter.class,
                "askUserForCredentials",
                "askUserForCredentials(Lcom/vk/superapp/api/dto/auth/"
                        + "VkAuthCredentials;)V", 0);
    }
}
