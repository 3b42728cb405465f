/*
 * Navigation contract for sign-up. Most methods open one screen from the data they are given:
 * validation, phone validation, e-mail required, e-mail validation, additional sign-up, token
 * extension, ban, passport, an external URL or a screen chosen by an integer code. updateFlags
 * passes two booleans instead.
 */
package app.signup2;

import com.vk.auth.VkExtendTokenData;
import com.vk.auth.VkValidatePhoneRouterInfo;
import com.vk.auth.screendata.SignUpValidationScreenData;
import com.vk.auth.screendata.VkEmailRequiredData;
import com.vk.auth.signup.VkAdditionalSignUpData;
import com.vk.auth.validation.VkBanRouterInfo;
import com.vk.auth.validation.VkPassportRouterInfo;
import com.vk.auth.validation.VkValidateRouterInfo;

public interface SignUpRouter2 {
    void openValidate(VkValidateRouterInfo vkValidateRouterInfo);

    void openValidatePhone(VkValidatePhoneRouterInfo vkValidatePhoneRouterInfo);

    void openExternalUrl(String url);

    void openEmailRequired(VkEmailRequiredData vkEmailRequiredData);

    void openAdditionalSignUp(VkAdditionalSignUpData vkAdditionalSignUpData);

    void openEmailValidation(SignUpValidationScreenData.Email email);

    void openExtendToken(VkExtendTokenData vkExtendTokenData);

    void openBanScreen(VkBanRouterInfo vkBanRouterInfo);

    void openPassport(VkPassportRouterInfo vkPassportRouterInfo);

    void openScreenByCode(int code);

    void updateFlags(boolean firstFlag, boolean secondFlag);
}
