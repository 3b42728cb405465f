/*
 * Receives phone-validation router info once it is available.
 */
package app.auth.flow2;

import com.vk.auth.VkValidatePhoneRouterInfo;

public interface PhoneRouterListener {
    void onRouterInfo(VkValidatePhoneRouterInfo vkValidatePhoneRouterInfo);
}
