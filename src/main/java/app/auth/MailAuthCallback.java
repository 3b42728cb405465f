package app.auth;

import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.ViewUtils;

import ru.pelraro.auth.sdk.d_2;
import ru.pelraro.auth.sdk.f_2;
import ru.pelraro.auth.sdk.h_2;
import ru.pelraro.mailapp.service.oauth.g_2;

/**
 * Handles the SDK token result after a role choice. It behaves like the inline callback in
 * MailIdAuthHelper, but its toast uses the prefix E3.
 */
class MailAuthCallback implements h_2<d_2, g_2> {
    final BaseActivity activity;
    final String mailId;
    final AuthResponseCallback parent;

    MailAuthCallback(AuthResponseCallback parent, BaseActivity activity, String mailId) {
        this.parent = parent;
        this.activity = activity;
        this.mailId = mailId;
    }

    @Override
    public void onResult(d_2 mailAuthData) {
        // The same helper sends the request, so its userTypeRequired flag, already set to true,
        // goes with it.
        parent.helper.doMailIdAuth(activity, mailId, mailAuthData);
    }

    @Override
    public void a(g_2 error) {
        Logger2.logException(new Exception("onError: " + error));
        if (parent.helper.isFatalError(error)) {
            f_2.e().g(activity, mailId);
        } else {
            ViewUtils.showToast(activity, "E3 " + error.name() + ": " + error.j());
        }
    }
}
