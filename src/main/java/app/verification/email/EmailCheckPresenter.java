/*
 * Drives e-mail code verification. requestCode asks the API to validate the e-mail under the
 * current sid, and useCode confirms a typed code under that sid. The sid field is shared state: a
 * successful request replaces it with the sid the API returns, and later confirmations and error
 * reports read the latest value. A transient API error that arrives while already in EmailWait is
 * handled like a sent code; other request failures become an error message on the view. A
 * confirmed code passes the sign-up e-mail, when there is one, and a value from the response to
 * the shared SignUpDataHolder.
 */
package app.verification.email;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;

import app.auth.errors.ApiErrorKt;
import app.auth.errors.ErrorMessageMapper;
import app.auth2.AuthLib;
import app.superapp.api.AppServices;

import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.auth.main.SignUpDataHolder;
import com.vk.auth.screendata.SignUpValidationScreenData;
import com.vk.auth.verification.base.CheckPresenterInfo;
import com.vk.auth.verification.base.CodeState;
import com.vk.auth.verification.base.CheckPresenter;
import com.vk.superapp.api.dto.auth.a_2;




public final class EmailCheckPresenter extends CheckPresenter<EmailCheckScreen> implements EmailCheckView {
    /**
     * Starts as the constructor's value and is replaced by each sid a successful request returns.
     */
    private String sid;

    public EmailCheckPresenter(Context context, CodeState codeState, Bundle bundle, String sidInit, CheckPresenterInfo presenterInfo) {
        super(codeState, bundle, presenterInfo);
        // context is only checked for null and is not kept; error messages later use getContext()
        // instead.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sidInit, "sid");
        Intrinsics.checkNotNullParameter(presenterInfo, "info");

        this.sid = sidInit;
    }

    public void requestCode() {
        // Order matters here. saveSid sees the API's sid before map turns it into an EmailWait
        // stream. onErrorResumeNext sits after both, so a recovered error leaves sid unchanged.
        Observable stream = AppServices.getSuperappApi().getAuth().validateEmail(sid, false)
                .doOnNext(obj -> saveSid(this, (String) obj))
                .map(obj -> createEmailWaitState((String) obj))
                .onErrorResumeNext(obj -> recoverEmailWaitError(this, (Throwable) obj));

        Intrinsics.checkNotNullExpressionValue(stream, "superappApi.auth\n       …          }\n            }");

        // Success restarts EmailWait and then tells the base the code was sent; any error left after recovery is
        // mapped to a message for the view.
        Disposable disposable = stream.subscribe(value -> onCodeRequested(this, (Observable) value), error -> onRequestCodeError(this, (Throwable) error));
        Intrinsics.checkNotNullExpressionValue(disposable, "superappApi.auth\n       …          }\n            )");
        addDisposable(disposable);
    }

    @Override
    protected void onConfirmed(a_2 vkAuthConfirmResponse) {
        Intrinsics.checkNotNullParameter(vkAuthConfirmResponse, "vkAuthConfirmResponse");
        // The base class handles the response first; the holder updates follow.
        super.onConfirmed(vkAuthConfirmResponse);
        // Each instanceof check falls back to null, so info that is not SignUp, or validation data
        // that is not Email, makes M receive null.
        CheckPresenterInfo.SignUp signUpInfo = null;
        if (getInfo() instanceof CheckPresenterInfo.SignUp) {
            signUpInfo = (CheckPresenterInfo.SignUp) getInfo();
        }

        AuthLib authLib = AuthLib.INSTANCE;
        SignUpDataHolder signUpDataHolder = authLib.getSignUpDataHolder();
        SignUpValidationScreenData signUpValidationScreenData = signUpInfo != null ? signUpInfo.getValidationData() : null;
        SignUpValidationScreenData.Email emailData = null;
        if (signUpValidationScreenData instanceof SignUpValidationScreenData.Email) {
            emailData = (SignUpValidationScreenData.Email) signUpValidationScreenData;
        }
        signUpDataHolder.M(emailData != null ? emailData.getEmail() : null);
        authLib.getSignUpDataHolder().S(vkAuthConfirmResponse.h().a());
    }

    @Override
    protected void useCode(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        // Confirms the entered code against the current sid; a failure hands that sid and the
        // error to onCodeError.
        Observable completable = AppServices.getSuperappApi().getAuth().validateEmailConfirm(sid, code, false);
        // A success goes through onConfirmed; a failure reports the sid current at the moment of
        // failure.
        Disposable disposable = completable.subscribe(value -> onAuthConfirmed(this, (a_2) value), error -> onConfirmError(this, (Throwable) error));


        Intrinsics.checkNotNullExpressionValue(disposable, "superappApi.auth\n       …lSid, it) }\n            )");
        addDisposable(disposable);
    }

    /**
     * The sid argument is ignored. Each success maps to a new EmailWait, wrapped in an Observable
     * so it has the same element type as the recovery branch.
     */
    private static Observable createEmailWaitState(String sid) {
        return Observable.just(new CodeState.EmailWait());
    }

    // Keeps waiting for the e-mail when such an API error comes while already waiting
    private static Observable recoverEmailWaitError(EmailCheckPresenter presenter, Throwable throwable) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // For example, a transient VKApiExecutionException while the state is EmailWait yields one
        // Observable holding a fresh EmailWait, so onCodeRequested runs just as on success. The
        // same error in any other state, or any non-API error, is re-emitted and reaches
        // onRequestCodeError.
        if (throwable instanceof VKApiExecutionException && ApiErrorKt.isTransientApiError((VKApiExecutionException) throwable)) {
            if (presenter.getCodeState() instanceof CodeState.EmailWait) {
                CodeState.EmailWait newEmailWait = new CodeState.EmailWait();
                return Observable.just(Observable.just(newEmailWait));
            }
        }
        return Observable.error(throwable);
    }

    private static void onAuthConfirmed(EmailCheckPresenter presenter, a_2 response) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullExpressionValue(response, "it");
        presenter.onConfirmed(response);
    }

    private static void saveSid(EmailCheckPresenter presenter, String sid) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullExpressionValue(sid, "sid");
        presenter.sid = sid;
    }

    private static void onCodeRequested(EmailCheckPresenter presenter, Observable value) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // The emitted value is ignored; the state is always set to a new EmailWait before
        // onCodeSent is called.
        presenter.setCodeState(new CodeState.EmailWait());
        presenter.onCodeSent();
    }

    private static void onConfirmError(EmailCheckPresenter presenter, Throwable error) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // Reads sid at failure time, so it is the latest one saved by requestCode.
        String sid = presenter.sid;
        Intrinsics.checkNotNullExpressionValue(error, "it");
        presenter.onCodeError(sid, error);
    }

    private static void onRequestCodeError(EmailCheckPresenter presenter, Throwable error) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMessageMapper mapper = ErrorMessageMapper.instance;
        Context context = presenter.getContext();
        Intrinsics.checkNotNullExpressionValue(error, "it");
        ErrorMessageMapper.VkErrorMessage errorMessage = mapper.toErrorMessage(context, error);
        EmailCheckScreen view = presenter.getView();
        // getView() may be null when no view is attached, and the message is then dropped.
        if (view != null) {
            view.showAuthError(errorMessage);
        }
    }
}
