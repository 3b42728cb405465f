// Stand-in for the maker's sign-in SDK: its phone-validation step (which re-runs sign-in once the
// phone is validated) is not rebuilt here; the step reports the error to its caller.
package app.auth.flow3;

import androidx.fragment.app.FragmentActivity;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.superapp.api.exceptions.AuthExceptions;

import io.reactivex.rxjava3.core.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class SlotStateUtils {
    SlotStateUtils(FragmentActivity activity, Function1<? super Observable<AuthResult>, Unit> authAction) {
    }

    void handle(AuthExceptions.PhoneValidationRequiredException error, VkAuthMetaInfo authMetaInfo, Function0<Unit> onError, Function1<? super Observable<AuthResult>, Unit> customAuthAction) {
        onError.invoke();
    }
}
