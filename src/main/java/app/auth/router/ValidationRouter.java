/*
 * Declares the screens a validation flow can route to, one open method per outcome. Each method
 * receives the non-null data object that screen is built from, and implementations decide how each
 * screen is shown.
 */
package app.auth.router;

import androidx.annotation.NonNull;

import com.vk.auth.screendata.VkEmailRequiredData;
import com.vk.auth.signup.VkAdditionalSignUpData;
import com.vk.auth.validation.VkBanRouterInfo;
import com.vk.auth.validation.VkInstallServiceRouterInfo;
import com.vk.auth.validation.VkPassportRouterInfo;
import com.vk.auth.validation.VkValidateRouterInfo;

public interface ValidationRouter {

	void openAdditionalSignUp(
			@NonNull VkAdditionalSignUpData data
	);

	void openPassport(@NonNull VkPassportRouterInfo info);

	void openValidate(@NonNull VkValidateRouterInfo info);

	void openInstallService(@NonNull VkInstallServiceRouterInfo info);

	void openBan(@NonNull VkBanRouterInfo info);

	void openEmailRequired(@NonNull VkEmailRequiredData data);

}
