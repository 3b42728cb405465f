// Stand-in for the maker's sign-in SDK (its auth API): the sign-in service keeps each phone validation in memory and
// sends its code as an SMS that it prints (as the app's server stand-in does, on that log); it refuses a phone too short
// to be one and another code than the one sent; the rest of the maker's API is not reached and fails as if offline.
package app.superapp.api;

import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;
import com.vk.superapp.api.dto.auth.a_2;

import auth2.SignUpResult;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public final class SuperappAuthApi {

    private static final Logger LOG = Logger.getLogger("StubServer.SignIn");
    private static final SecureRandom random = new SecureRandom();
    /** The code sent for each validation sid. */
    private static final Map<String, String> codes = new ConcurrentHashMap<>();

    /** Sends a code to the phone by SMS; answers the validation sid that the code goes with. */
    public Observable<VkAuthValidatePhoneResult> validatePhone(String phone, String sid, boolean isCallRequired, boolean isSignUp, boolean isFromExchange, boolean isPasswordRequired) {
        return Observable.fromCallable(() -> {
            String digits = phone == null ? "" : phone.replaceAll("\\D", "");
            if (digits.length() < 10) {
                throw new VKApiExecutionException(100, "auth.validatePhone", false, "Invalid phone number", null, null, null, null, 0);
            }
            String validationSid = UUID.randomUUID().toString();
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(validationSid, code);
            LOG.info("SMS to +" + digits + ": code " + code + " (sid " + validationSid + ")");
            System.out.println("SMS to +" + digits + ": code " + code);
            return new VkAuthValidatePhoneResult(validationSid, false, VkAuthValidatePhoneResult.ValidationType.VALIDATION_TYPE_SMS, 0L, 0);
        });
    }

    public Single<VkAuthValidatePhoneCheckResponse> checkPhone(boolean showErrors, Long newDelay) {
        return Single.error(new IOException("offline"));
    }

    /** Confirms the code of the SMS sent for the validation sid; another code is refused as a wrong one. */
    public Completable validatePhoneConfirm(String sid, String code) {
        return Completable.fromAction(() -> {
            if (code == null || !code.equals(codes.get(sid))) {
                throw new VKApiExecutionException(14, "auth.validatePhoneConfirm", false, null, null, null, null, null, 0);
            }
        });
    }

    /** Makes the service's own account, with this name, for the phone the sign-up confirmed. */
    public Observable<SignUpResult> signUp(String firstName, String lastName) {
        return Observable.error(new IOException("offline"));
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
