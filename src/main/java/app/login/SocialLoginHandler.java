/*
 * Turns the user's choice of sign-in provider into an authentication request. Each selection is
 * first recorded with trackAuthTypeSelect, then the matching helper starts. For VK, Google and OK,
 * the token the helper returns goes to authenticateWithProvider together with a provider name and
 * a short code. Mail ID login is handed entirely to its helper, and handleActivityResult passes
 * returning activity results to the helpers.
 */
package app.login;

import app.auth.MailIdAuthHelper;
import app.auth6.AuthorizationAction;
import app.chooser.StringCallbacks;
import app.social.auth.GoogleSignInHelper;
import app.social.auth.OkAuthHelper;
import app.social.auth.VkAuthHelper;

import com.bellalor.android.auth.ui.activity.LoginActivity;
import com.bellalor.core.ui.activity.BaseActivity;

public class SocialLoginHandler implements StringCallbacks {
    private final BaseActivity activity;
    private final AuthorizationAction actions;
    private final OkAuthHelper okAuth = new OkAuthHelper();
    private final VkAuthHelper vkAuth = new VkAuthHelper();
    private final GoogleSignInHelper googleAuth;
    private final MailIdAuthHelper mailAuth = new MailIdAuthHelper();

    public SocialLoginHandler(BaseActivity activity, AuthorizationAction actions) {
        this.activity = activity;
        this.actions = actions;
        this.googleAuth = new GoogleSignInHelper(activity);
    }


    /**
     * Each provider passes a long name and a short code: Google uses "google" for both, OK uses
     * "odnoklassniki"/"ok", and VK uses "vkontakte"/"vk".
     */
    private void googleLogin(String source, String token) {
        actions.authenticateWithProvider(activity, "google", token, "google", source);
    }

    private void okLogin(String source, String token) {
        actions.authenticateWithProvider(activity, "odnoklassniki", token, "ok", source);
    }

    private void vkLogin(String source, String token) {
        actions.authenticateWithProvider(activity, "vkontakte", token, "vk", source);
    }

    @Override
    public void onVkSelected(String source) {
        LoginActivity.trackAuthTypeSelect("vk", "continue", source);
        // The source captured at selection time travels through the token callback, so
        // authentication is attributed to the same origin that was tracked.
        vkAuth.signIn(activity, token -> vkLogin(source, token));
    }

    @Override
    public void onGoogleSelected(String source) {
        LoginActivity.trackAuthTypeSelect("google", "continue", source);
        googleAuth.signIn(activity, token -> googleLogin(source, token));
    }

    @Override
    public void onMailIdSelected(String source) {
        LoginActivity.trackAuthTypeSelect("mail_id", "continue", source);
        // Unlike the other providers, Mail ID gets no token callback here; the true flag and the
        // null argument go straight to startMailIdLogin.
        mailAuth.startMailIdLogin(activity, true, null, source);
    }

    @Override
    public void onOkSelected(String source) {
        LoginActivity.trackAuthTypeSelect("ok", "continue", source);
        okAuth.signIn(activity, token -> okLogin(source, token));
    }

    /**
     * Tries VK first, then Mail ID, and stops at the first helper that returns true; OK receives
     * every result the other two did not claim.
     */
    public void handleActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        if (vkAuth.onAuthActivityResult(activity, requestCode, resultCode, data)) return;
        if (mailAuth.handleActivityResult(activity, requestCode, resultCode, data)) return;
        okAuth.onAuthActivityResult(activity, requestCode, resultCode, data);
    }
}
