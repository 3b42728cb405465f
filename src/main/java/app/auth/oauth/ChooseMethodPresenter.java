/*
 * Presenter for the screen where the user picks how to sign in. On attach it shows the API
 * client's OAuth services. Its actions open login with password, start sign-up, or start an OAuth
 * flow for a chosen service. The login and sign-up actions log a stat event tagged with the
 * CHOOSE_METHOD flow from getAuthFlow.
 */
package app.auth.oauth;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

import app.auth2.AuthNavigator;

import app.auth5.AuthType;
import app.auth5.AuthTypeHolder;

import app.auth.context.AuthSdk;

import auth.funnel.AuthFunnel;

import com.vk.auth.base.BaseAuthFragmentPresenter;

import com.vk.auth.main.AuthFlow.AuthMethod;
import com.vk.auth.main.AuthStats;

import com.vk.auth.oauth.OAuthService;

import java.util.List;


public class ChooseMethodPresenter extends BaseAuthFragmentPresenter<ChooseMethodView> {

    @Override
    public void attachView(final ChooseMethodView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // super runs first so the base presenter holds the view before showServices is called on
        // it.
        super.attachView(view);
        List<OAuthService> serviceList = getApiClient().getServices();
        view.showServices(serviceList);
    }

    public final void openLogin() {
        // The mask value 2 makes the navigator use its own default for the argument passed here as
        // null.
        AuthNavigator.DefaultImpls.openEnterLoginPassword(getAuthNavigator(), false, null, 2, null);
        getStatSender().logEvent(getAuthFlow(), AuthStats.Status.DEFAULT, AuthStats.Element.LOGIN_BUTTON);
    }

    public final void openSignUp() {
        AuthFunnel.INSTANCE.trackRegistrationStart();
        // The auth type and the auto-sign-up flag are set before startSignUp, so they are already
        // in place when sign-up begins.
        AuthTypeHolder.INSTANCE.setAuthType(AuthType.AUTH_OLD);
        getSignUpDataHolder().setAutoSignUp(false);
        getSignUpRouter().startSignUp();
        getStatSender().logEvent(getAuthFlow(), AuthStats.Status.DEFAULT, AuthStats.Element.SIGN_UP_BUTTON);
    }

    @Override
    public AuthMethod getAuthFlow() {
        return AuthMethod.CHOOSE_METHOD;
    }

    @Override
    public void attachToFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        super.attachToFragment(fragment);
        getStatSender().logEvent(getAuthFlow(), AuthStats.Status.DEFAULT, AuthStats.Element.FACEBOOK_LOGIN_BUTTON);
    }

    public final void loginWithOAuth(OAuthService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        // Starts OAuth with the application context and a null third argument, and no stat event
        // is logged on this path.
        AuthSdk.instance.getOAuthProvider().startOAuth(service, getAppContext(), null);
    }

}
