package ru.pelraro.auth.sdk;

import android.app.Activity;

import java.util.List;

import ru.pelraro.mailapp.service.oauth.OAuthAccountInfo;
import ru.pelraro.mailapp.service.oauth.OAuthResultCode;

/**
 * Stand-in for the Mail.ru ID sign-in SDK's link to the Mail app (an outside sign-in service). It
 * reaches no Mail app, so it offers no accounts and signs nobody in.
 */
public final class MailAppAuth {

    private static final MailAppAuth INSTANCE = new MailAppAuth();

    private MailAppAuth() {
    }

    public static MailAppAuth getInstance() {
        return INSTANCE;
    }

    /** Would list the Mail app's accounts; the stand-in has no Mail app. */
    public void getAccounts(ResultListener<List<OAuthAccountInfo>, OAuthResultCode> listener) {
        listener.onError(OAuthResultCode.MAIL_APP_ABSENT);
    }

    /** Would have the Mail app sign the account in; the stand-in has no Mail app. */
    public void authorize(String login, ResultListener<AuthResult, OAuthResultCode> listener) {
        listener.onError(OAuthResultCode.MAIL_APP_ABSENT);
    }

    /** Would open the web sign-in for the account; the stand-in has none. */
    public void authorizeInBrowser(Activity activity, String login) {
    }
}
