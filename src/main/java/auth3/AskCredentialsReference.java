/*
 * Adapts LoginPasswordPresenter.askUserForCredentials into a one-argument Kotlin function object.
 * A caller holding only a Function1 can then pass VkAuthCredentials to the presenter that was
 * given at construction.
 */
package auth3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.vk.superapp.api.dto.auth.VkAuthCredentials;




/**
 * Forwards non-null credentials to the bound LoginPasswordPresenter and returns Unit.INSTANCE.
 */
final class AskCredentialsReference extends FunctionReferenceImpl
        implements Function1 {

    @Override
    public Object invoke(Object param) {
        VkAuthCredentials arg =
                (VkAuthCredentials) param;
        Intrinsics.checkNotNullParameter(arg, "p0");
        ((LoginPasswordPresenter) this.b).askUserForCredentials(
                arg);
        return Unit.INSTANCE;
    }

    AskCredentialsReference(Object obj) {
        // Arity 1, the given object, the owner class, the method name and its JVM signature
        // describe the referenced method to the Kotlin reflection runtime.
        super(1, obj, LoginPasswordPresenter.class,
                "askUserForCredentials",
                "askUserForCredentials(Lcom/vk/superapp/api/dto/auth/"
                        + "VkAuthCredentials;)V", 0);
    }
}
