// Stand-in for the maker's sign-in SDK (its auth API): the maker's API is not reached, so every call fails as if offline.
package app.superapp.api;

import com.vk.superapp.api.dto.auth.VkAuthProfileInfo;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;
import com.vk.superapp.api.dto.auth.a_2;

import java.io.IOException;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public final class SuperappAuthApi {

    public Observable<VkAuthValidatePhoneResult> validatePhone(String phone, String sid, boolean isCallRequired, boolean isSignUp, boolean isFromExchange, boolean isPasswordRequired) {
        return Observable.error(new IOException("offline"));
    }

    public Single<VkAuthValidatePhoneCheckResponse> checkPhone(boolean showErrors, Long newDelay) {
        return Single.error(new IOException("offline"));
    }

    /** Confirms the code of the SMS sent for the validation sid. */
    public Completable validatePhoneConfirm(String sid, String code) {
        return Completable.error(new IOException("offline"));
    }

    /** Sends the code to the e-mail of the validation sid; answers the sid that the code goes with. */
    public Observable<String> validateEmail(String sid, boolean isExternalService) {
        return Observable.error(new IOException("offline"));
    }

    /** The profile and unread notifications count of the account an exchange token signs in. */
    public Single<ExchangeTokenInfo> getExchangeTokenInfo(String exchangeToken) {
        return Single.error(new IOException("offline"));
    }

    public interface ExchangeTokenInfo {
        VkAuthProfileInfo getProfile();

        int getNotificationsCount();
    }

    /** Confirms the code sent to the e-mail of the validation sid. */
    public Observable<a_2> validateEmailConfirm(String sid, String code, boolean autoAuth) {
        return Observable.error(new IOException("offline"));
    }
}
