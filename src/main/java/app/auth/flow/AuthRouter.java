/*
 * Sends the auth flow on to the phone validation or the password screen.
 */
package app.auth.flow;

import com.vk.auth.VkValidatePhoneRouterInfo;
import com.vk.auth.ui.password.askpassword.VkAskPasswordData;

public interface AuthRouter {

    void routeToValidatePhone(VkValidatePhoneRouterInfo data);

    void routeToAskPassword(VkAskPasswordData data);

}
