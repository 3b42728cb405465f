/*
 * Routes auth steps by forwarding phone validation info to a PhoneScreenNavigator and password
 * data to an AskPasswordScreenRouter, both created once from the constructor's Context.
 */
package app.auth.flow;

import android.content.Context;

import app.auth.flow2.PhoneScreenNavigator;
import app.auth.password.AskPasswordScreenRouter;

import com.vk.auth.VkValidatePhoneRouterInfo;
import com.vk.auth.ui.password.askpassword.VkAskPasswordData;

public final class AuthRouterImpl implements AuthRouter {

    private final AskPasswordScreenRouter passwordRouter;
    private final PhoneScreenNavigator signUpRouter;

    public AuthRouterImpl(Context context) {
        this.signUpRouter = new PhoneScreenNavigator(context, false, null);
        this.passwordRouter = new AskPasswordScreenRouter(context, null);
    }

    @Override
    public void routeToValidatePhone(VkValidatePhoneRouterInfo data) {
        // Data is forwarded unchanged; this class keeps no state of its own between routes.
        signUpRouter.onRouterInfo(data);
    }

    @Override
    public void routeToAskPassword(VkAskPasswordData data) {
        passwordRouter.openAskPassword(data);
    }
}
