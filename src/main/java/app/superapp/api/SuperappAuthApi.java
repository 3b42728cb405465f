// Stand-in for the maker's sign-in SDK (its auth API): the maker's API is not reached, so every call fails as if offline.
package app.superapp.api;

import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public final class SuperappAuthApi {

    public Observable<VkAuthValidatePhoneResult> validatePhone(String phone, String sid, boolean isCallRequired, boolean isSignUp, boolean isFromExchange, boolean isPasswordRequired) {
        return Observable.error(new IOException("offline"));
    }

    public Single<VkAuthValidatePhoneCheckResponse> checkPhone(boolean showErrors, Long newDelay) {
        return Single.error(new IOException("offline"));
    }
}
