/*
 * Contract the auth flow relies on for phone validation, countries and phone masks, terms and
 * privacy links, acceptance state and auth results. AuthRouterDefaults fills omitted arguments
 * from a bit mask before calling the interface method. ActivityResultListener supplies a shared
 * no-op listener, and AcceptanceState is the local value EmailAcceptanceResolver reads.
 */
package com.vk.auth.main;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.enterphone.choosecountry.Country;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;

import app.auth2.TermsLink;

import auth2.VkAuthExchangeLoginData;

import java.util.List;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;


public interface AuthRouter {

    Observable<VkAuthValidatePhoneResult> validatePhone(String phone, String signUpSessionId, boolean isSignUp, boolean forceSms, boolean isResend, boolean isResendOnPhone);

    Single<Pair<Integer, Integer>> getPhoneMask(Country country);

    Country getDefaultCountry();

    Function0<List<TermsLink>> getCountryListObservable();

    AcceptanceState getAcceptance();

    int getRequestCode();

    void setAcceptance(AcceptanceState acceptance);

    String getPrivacyUrl();

    String getTermsUrl();

    ActivityResultListener getActivityResultListener();

    String getTermsLink(String langCode);

    boolean isSignUpAvailable();

    String getPrivacyLink(String langCode);

    Observable<VkAuthExchangeLoginData> fetchUserInfo(AuthResult authResult);

    boolean isCustomFlow();

    Pattern getPhonePattern();

    Pattern getEmailPattern();

    void handleAuthResult(AuthResult authResult, Uri phoneValidatedCallback);

    Observable<List<Country>> getCountries();

    int getAuthMode();

    AuthConfig getAuthConfig();

    // Default-argument helpers: bits in defaultsMask mark omitted arguments.
    final class AuthRouterDefaults {

        /**
         * Only bits 16 and 32, for the fifth and sixth arguments, have defaults; every other
         * argument must always be supplied. For example, mask 48 forces isResend to true and the
         * sixth argument to false, whatever was passed. The sixth parameter is named
         * throwExceptions here but is passed as the interface's isResendOnPhone.
         */
        public static Observable<VkAuthValidatePhoneResult> validatePhone(AuthRouter defaultProvider, String phone, String sid, boolean isSignUp, boolean forceSms, boolean isResend, boolean throwExceptions, int defaultsMask, Object superCallMarker) {
            // A non-null marker means a super call, which these helpers refuse with
            // UnsupportedOperationException instead of applying defaults.
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: validatePhone");
            } else {
                if ((defaultsMask & 16) != 0) {
                    isResend = true;
                }

                if ((defaultsMask & 32) != 0) {
                    throwExceptions = false;
                }

                return defaultProvider.validatePhone(phone, sid, isSignUp, forceSms, isResend, throwExceptions);
            }
        }

        public static String getPrivacyLink(AuthRouter defaultProvider, String langCode, int defaultsMask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPrivacyLink");
            } else {
                if ((defaultsMask & 1) != 0) {
                    // With bit 1 set, the default country's ISO code replaces whatever langCode
                    // the caller passed.
                    langCode = defaultProvider.getDefaultCountry().getIsoCode();
                }

                return defaultProvider.getPrivacyLink(langCode);
            }
        }

        public static String getTermsLink(AuthRouter defaultProvider, String langCode, int defaultsMask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTermsLink");
            } else {
                if ((defaultsMask & 1) != 0) {
                    // Same fallback as getPrivacyLink: bit 1 swaps langCode for the default
                    // country's ISO code.
                    langCode = defaultProvider.getDefaultCountry().getIsoCode();
                }

                return defaultProvider.getTermsLink(langCode);
            }
        }
    }

    interface ActivityResultListener {
        /**
         * Callers reach the shared no-op through ActivityResultListener.DEFAULT.getNoOp().
         */
        ActivityResultDefaults DEFAULT = ActivityResultDefaults.INSTANCE;

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void requestFacebookToken(Fragment fragment, FacebookTokenListener facebookTokenListener);

        final class ActivityResultDefaults {

            static final ActivityResultDefaults INSTANCE = new ActivityResultDefaults();
            /**
             * A single stateless instance shared by every caller. Both methods return at once, so
             * requestFacebookToken never calls its listener back.
             */
            private static final ActivityResultListener NO_OP =
                    new AuthRouter.ActivityResultListener() {
                        @Override
                        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        }

                        @Override
                        public void requestFacebookToken(Fragment fragment, FacebookTokenListener facebookTokenListener) {
                        }
                    };

            private ActivityResultDefaults() {
            }

            public final ActivityResultListener getNoOp() {
                return NO_OP;
            }
        }
    }

    /**
     * Empty marker interface that declares no callbacks.
     */
    interface FacebookTokenListener {}

    /**
     * UNKNOWN is kept separate from NOT_ACCEPTED because EmailAcceptanceResolver treats them
     * differently when the mail is not confirmed.
     */
    enum AcceptanceState {
        UNKNOWN,
        ACCEPTED,
        NOT_ACCEPTED,
    }
}
