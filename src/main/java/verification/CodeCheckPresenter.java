package verification;

import android.content.Context;
import android.os.Bundle;

import app.auth.errors.ErrorMessageMapper;
import app.auth2.AuthFlowListener;
import app.auth2.AuthLib;
import app.gateway.AccountApi;
import app.logging.AppLogger;
import app.superapp.api.AppServices;

import auth2.CheckAccessResponse;

import com.vk.auth.base.BaseAuthView;
import com.vk.auth.verification.base.CheckPresenter;
import com.vk.auth.verification.base.CheckPresenterInfo;
import com.vk.auth.verification.base.CodeState;

import c20.l_2;

import d20.h_2;
import d20.j_2;

import s10.s_2;

import v00.d_2;

/**
 * Checks a verification code through the account API and reports success or a mapped error to the
 * view.
 */
public final class CodeCheckPresenter extends CheckPresenter<VerificationView>
        implements VerificationContract {

    public CodeCheckPresenter(CodeState state, Bundle stateBundle,
                              String sid, CheckPresenterInfo info) {
        super(state, stateBundle, info);
        h_2.f(sid, "sid");
        h_2.f(info, "info");
    }

    /**
     * Listeners get the token even when no view is attached; only onSuccess is skipped then.
     */
    private static final void onCodeAccepted(
            CodeCheckPresenter this$0, CheckAccessResponse it) {
        h_2.f(this$0, "this$0");
        // Hands the received token to every registered auth listener.
        final class NotifyTokenReceived extends j_2 implements l_2 {
            @Override
            public Object a(Object param) {
                AuthFlowListener authFlowListener = (AuthFlowListener) param;
                h_2.f(authFlowListener, "it");
                authFlowListener.onTokenReceived(it.getToken());
                return s_2.a;
            }

            NotifyTokenReceived() {
                super(1);
            }
        }
        AuthLib.INSTANCE.forEachCallback(new NotifyTokenReceived());
        VerificationView view = this$0.getView();
        if (view != null) {
            view.onSuccess();
        }
    }

    private static final void onCodeRejected(CodeCheckPresenter this$0, Throwable it) {
        h_2.f(this$0, "this$0");
        // With no attached view the error is dropped.
        BaseAuthView view = this$0.getView();
        if (view != null) {
            ErrorMessageMapper errorMessageMapper = ErrorMessageMapper.instance;
            Context context = this$0.getContext();
            h_2.e(it, "it");
            view.showAuthError(errorMessageMapper.toErrorMessage(context, it));
        }
    }

    @Override
    protected void useCode(String code) {
        h_2.f(code, "code");
        AppLogger.INSTANCE.debug("useCode, info=" + getInfo());
        // Only Validation info carries a secondary value; other kinds send null.
        String secondaryValue = getInfo() instanceof CheckPresenterInfo.Validation
                ? ((CheckPresenterInfo.Validation) getInfo()).getSecondaryValue()
                : null;
        // Mask 2 makes the second argument take its default, so the null there is ignored. D takes
        // the success callback, then the error callback.
        d_2 disposable = AccountApi.Companion.checkAccess$default(
                        AppServices.getInstance().getAccount(),
                        code, null, secondaryValue, 2, null)
                .D(response -> onCodeAccepted(this, response),
                        error -> onCodeRejected(this, error));
        h_2.e(disposable, "initPasswordObservable\n \u2026text, it))\n            })");
        // Kept with the presenter's other disposables.
        addDisposable(disposable);
    }
}
