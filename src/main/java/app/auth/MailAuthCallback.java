/*
 * Receives the result of retrying mail authorization after a role was chosen. Success passes the
 * auth result to the helper, which repeats the login request with the same address. An error is
 * logged, then sent to browser authorization if the helper deems it fatal, or otherwise shown as
 * an "E3" toast with its name and code.
 */
package app.auth;

import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.ViewUtils;

import ru.pelraro.auth.sdk.AuthResult;
import ru.pelraro.auth.sdk.MailAppAuth;
import ru.pelraro.auth.sdk.ResultListener;
import ru.pelraro.mailapp.service.oauth.OAuthResultCode;

class MailAuthCallback implements ResultListener<AuthResult, OAuthResultCode> {
    final BaseActivity activity;
    final String mailId;
    final AuthResponseCallback parent;

    MailAuthCallback(AuthResponseCallback parent, BaseActivity activity, String mailId) {
        this.parent = parent;
        this.activity = activity;
        this.mailId = mailId;
    }

    @Override
    public void onResult(AuthResult mailAuthData) {
        parent.helper.doMailIdAuth(activity, mailId, mailAuthData);
    }

    @Override
    public void onError(OAuthResultCode error) {
        Logger2.logException(new Exception("onError: " + error));
        if (parent.helper.isFatalError(error)) {
            MailAppAuth.getInstance().authorizeInBrowser(activity, mailId);
        } else {
            ViewUtils.showToast(activity, "E3 " + error.name() + ": " + error.getCode());
        }
    }
}
