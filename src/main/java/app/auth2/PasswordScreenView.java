/*
 * Auth view contract that can clear the password and show an ask-password screen.
 */
package app.auth2;

import com.vk.auth.main.BaseAuthView;
import com.vk.auth.ui.password.askpassword.VkAskPasswordData;

public interface PasswordScreenView extends BaseAuthView {
   void clearPassword();

   void showAskPassword(VkAskPasswordData data);
}
