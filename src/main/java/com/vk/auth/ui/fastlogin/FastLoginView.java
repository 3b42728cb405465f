/*
 * Contract the fast-login presenter drives to render the screen: title, progress, phone and login
 * entry, country choice, user lists, OAuth services and errors. Two methods return observables of
 * text changes, so typed input flows back to the caller. The nested ErrorHandler routes a mapped
 * error message to one of two error displays.
 */
package com.vk.auth.ui.fastlogin;

import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;
import app.auth.errors.ErrorMessageMapper;
import app.events.TextChangeData;

import com.vk.auth.enterphone.choosecountry.Country;
import com.vk.auth.oauth.OAuthService;
import com.vk.auth.ui.tertiarybutton.TertiaryButtonConfig;

import java.util.List;



public interface FastLoginView {

    void setTitleRes(int titleRes);

    void setContinueButtonEnabled(boolean enabled);

    void setPhoneHint(int hintRes);

    void setTertiaryButton(TertiaryButtonConfig tertiaryButtonConfig);

    void showProgress();

    void showPhoneKeyboard();

    void setLoadingInfo(LoadingUiInfo loadingUiInfo);

    void setInputInfo(InputUiInfo inputUiInfo);

    void updateInputInfo(InputUiInfo inputUiInfo);

    void setAuthEnabled(boolean isEnabled);

    void updateLoadingInfo(LoadingUiInfo loadingUiInfo);

    void showOAuthService(OAuthService service);

    void showPhoneSuggestion(String phoneNumber, String countryIso, String formattedNumber);

    void showServices(List<? extends OAuthService> services);

    void showAuthError(ErrorMessageMapper.VkErrorMessage error);

    void setSelectedCountry(Country country);

    void showUsers(List<VkJalsaVelUiInfo> users, boolean needSwitchUser, boolean secondaryAuthIsEnabled);

    void hideRandomLoginSwitcher();

    void setSelectedUserName(String name);

    void setPhoneWithoutCode(String phone);

    void showEnterLogin();

    void showNoDataUser(VkFastLoginNoNeedDataUserInfo user);

    void showEnterPhone();

    void setChooseCountryEnable(boolean enable);

    void hideProgress();

    void setCountries(List<Country> countries);

    void showErrorMessage(String errorMessage);

    void showInlineError(String errorMessage);

    Observable<TextChangeData> observeUserInput();

    void setLogin(String login);

    Observable<TextChangeData> observeLoginInput();

    void hideKeyboard();

    void closeScreen();

    void hideToolbar();

    void hideLoginForm();

    void setAlternativeAuthButtonText(String authButtonTitle);

    final class ErrorHandler {
        /**
         * Only error is null-checked; view is used without a check, so it must be non-null too.
         */
        public static void handleError(FastLoginView view, ErrorMessageMapper.VkErrorMessage error) {
            Intrinsics.checkNotNullParameter(error, "error");

            boolean isToast = error.isToastFlag();
            String text = error.getText();
            // The error's toast flag alone picks the display: flagged errors go to
            // showErrorMessage, all others to showInlineError, and both receive the same text.
            if (isToast) {
                view.showErrorMessage(text);
            } else {
                view.showInlineError(text);
            }
        }
    }
}
