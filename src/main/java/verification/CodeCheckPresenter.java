/*
 * Verifies a code entered by the user. useCode sends it to the account checkAccess call, together
 * with a secondary value taken from Validation info. On success, AuthLib's callbacks receive the
 * response token and the view is told of success; on failure, the error is mapped to a message and
 * shown. The subscription is handed to the base presenter through addDisposable.
 */
package verification;

import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;

import app.auth.errors.ErrorMessageMapper;
import app.auth2.AuthFlowListener;
import app.auth2.AuthLib;
import app.logging.AppLogger;
import app.superapp.api.AppServices;

import auth2.CheckAccessResponse;

import com.vk.auth.verification.base.CheckPresenter;
import com.vk.auth.verification.base.CheckPresenterInfo;
import com.vk.auth.verification.base.CodeState;





public final class CodeCheckPresenter extends CheckPresenter<VerificationView>
        implements VerificationContract {

    /**
     * sid is checked for null but not stored; state, stateBundle and info go to CheckPresenter.
     */
    public CodeCheckPresenter(CodeState state, Bundle stateBundle,
                              String sid, CheckPresenterInfo info) {
        super(state, stateBundle, info);
        Intrinsics.checkNotNullParameter(sid, "sid");
        Intrinsics.checkNotNullParameter(info, "info");
    }

    private static final void onCodeAccepted(
            CodeCheckPresenter presenter, CheckAccessResponse it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // Hands the received token to every registered auth listener.
        final class NotifyTokenReceived extends Lambda implements Function1 {
            @Override
            public Object invoke(Object param) {
                AuthFlowListener authFlowListener = (AuthFlowListener) param;
                Intrinsics.checkNotNullParameter(authFlowListener, "it");
                authFlowListener.onTokenReceived(it.getToken());
                return Unit.INSTANCE;
            }

            NotifyTokenReceived() {
                super(1);
            }
        }
        AuthLib.INSTANCE.forEachCallback(new NotifyTokenReceived());
        // A null view skips the success call; the token has already been delivered by then.
        VerificationView view = presenter.getView();
        if (view != null) {
            view.onSuccess();
        }
    }

    private static final void onCodeRejected(CodeCheckPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        VerificationView view = presenter.getView();
        // With no view, the error is neither mapped nor shown.
        if (view != null) {
            ErrorMessageMapper errorMessageMapper = ErrorMessageMapper.instance;
            Context context = presenter.getContext();
            Intrinsics.checkNotNullExpressionValue(it, "it");
            view.showAuthError(errorMessageMapper.toErrorMessage(context, it));
        }
    }

    @Override
    protected void useCode(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        // Logs the whole info object at debug level, not the code.
        AppLogger.INSTANCE.debug("useCode, info=" + getInfo());
        // Only Validation info carries a secondary value; any other info sends null in its place,
        // and the middle argument is always null.
        String secondaryValue = getInfo() instanceof CheckPresenterInfo.Validation
                ? ((CheckPresenterInfo.Validation) getInfo()).getSecondaryValue()
                : null;
        // subscribe takes the success callback, then the error callback.
        Disposable disposable = AppServices.getSuperappApi().getAccount()
                .checkAccess(code, null, secondaryValue)
                .subscribe(response -> onCodeAccepted(this, response),
                        error -> onCodeRejected(this, error));
        Intrinsics.checkNotNullExpressionValue(disposable, "initPasswordObservable\n \u2026text, it))\n            })");
        // Registering the Disposable with the presenter gives it an owner; otherwise nothing here
        // would keep a handle on the running request.
        addDisposable(disposable);
    }
}
