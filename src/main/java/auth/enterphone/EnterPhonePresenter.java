/*
 * Presenter contract for the phone-entry screen, bound to an EnterPhoneView; the DefaultImpls
 * helper supplies the interface's default screen, which is always the phone screen.
 */
package auth.enterphone;

import com.vk.auth.base.AuthPresenter;
import com.vk.auth.main.AuthScreens;

public interface EnterPhonePresenter extends AuthPresenter<EnterPhoneView> {

    final class DefaultImpls {
        public static AuthScreens.Screen getScreen(EnterPhonePresenter enterPhonePresenter) {
            return AuthScreens.Screen.PHONE;
        }
    }
}
