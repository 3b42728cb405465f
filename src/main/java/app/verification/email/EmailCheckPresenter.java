package app.verification.email;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;

import app.auth.errors.ApiErrorKt;
import app.auth.errors.ErrorMessageMapper;
import app.auth2.AuthLib;
import app.gateway.AuthApi2;
import app.superapp.api.AppServices;

import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.auth.base.b_2;
import com.vk.auth.base.o_2;
import com.vk.auth.main.SignUpDataHolder;
import com.vk.auth.screendata.SignUpValidationScreenData;
import com.vk.auth.verification.base.CheckPresenterInfo;
import com.vk.auth.verification.base.CodeState;
import com.vk.auth.verification.base.l_2;
import com.vk.superapp.api.dto.auth.a_2;




/**
 * Presenter that checks an e-mail by code. sid starts as the constructor value and is replaced by
 * each validateEmail response.
 */
public final class EmailCheckPresenter extends l_2<EmailCheckScreen> implements EmailCheckView {
    private String sid;

    public EmailCheckPresenter(Context context, CodeState codeState, Bundle bundle, String sidInit, CheckPresenterInfo presenterInfo) {
        super(codeState, bundle, presenterInfo);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sidInit, "sid");
        Intrinsics.checkNotNullParameter(presenterInfo, "info");

        this.sid = sidInit;
    }

    @Override
    public void d() {
        // The sid returned by the request is saved before it becomes a new EmailWait state, so
        // later confirmation uses the latest sid.
        Observable stream = AuthApi2.DefaultImpls.validateEmail$default(AppServices.api2().getAuth(), sid, false, 2, null)
                .y(obj -> saveSid(this, (String) obj))
                .U(obj -> createEmailWaitState((String) obj))
                .b0(obj -> recoverEmailWaitError(this, (Throwable) obj));

        Intrinsics.checkNotNullExpressionValue(stream, "superappApi.auth\n       …          }\n            }");

        Observable lifecycleStream = o_2.O0(this, stream, false, 1, null);
        // Success restarts EmailWait and then calls x1 and y1; any error left after recovery is
        // mapped to a message for the view.
        Disposable disposable = lifecycleStream.j0(value -> onCodeRequested(this, (Observable) value), error -> onConfirmError(this, (Throwable) error));
        Intrinsics.checkNotNullExpressionValue(disposable, "superappApi.auth\n       …          }\n            )");
        R(disposable);
    }

    @Override
    protected void r1(a_2 vkAuthConfirmResponse) {
        Intrinsics.checkNotNullParameter(vkAuthConfirmResponse, "vkAuthConfirmResponse");
        // super runs first. The e-mail is stored only when the info is SignUp carrying Email data;
        // otherwise M receives null.
        super.r1(vkAuthConfirmResponse);
        CheckPresenterInfo.SignUp signUpInfo = null;
        if (m1() instanceof CheckPresenterInfo.SignUp) {
            signUpInfo = (CheckPresenterInfo.SignUp) m1();
        }

        AuthLib authLib = AuthLib.INSTANCE;
        SignUpDataHolder signUpDataHolder = authLib.getSignUpDataHolder();
        SignUpValidationScreenData signUpValidationScreenData = signUpInfo != null ? signUpInfo.a() : null;
        SignUpValidationScreenData.Email emailData = null;
        if (signUpValidationScreenData instanceof SignUpValidationScreenData.Email) {
            emailData = (SignUpValidationScreenData.Email) signUpValidationScreenData;
        }
        signUpDataHolder.M(emailData != null ? emailData.d() : null);
        authLib.getSignUpDataHolder().S(vkAuthConfirmResponse.h().a());
    }

    @Override
    protected void z1(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        // Confirms the entered code against the current sid; a failure hands that sid and the
        // error to q1.
        Observable completable = AuthApi2.DefaultImpls.validateEmailConfirm$default(AppServices.api2().getAuth(), sid, code, false, 4, null);
        Disposable disposable = o_2.O0(this, completable, false, 1, null).j0(value -> onAuthConfirmed(this, (a_2) value), error -> onResendFailed(this, (Throwable) error));


        Intrinsics.checkNotNullExpressionValue(disposable, "superappApi.auth\n       …lSid, it) }\n            )");
        R(disposable);
    }

    /**
     * The sid argument is unused here, since saveSid has already stored it.
     */
    private static Observable createEmailWaitState(String sid) {
        return Observable.just(new CodeState.EmailWait());
    }

    // Keeps waiting for the e-mail when such an API error comes while already waiting
    private static Observable recoverEmailWaitError(EmailCheckPresenter presenter, Throwable throwable) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        if (throwable instanceof VKApiExecutionException && ApiErrorKt.isTransientApiError((VKApiExecutionException) throwable)) {
            // The error is absorbed only if the current state is already EmailWait. In any other
            // case, or for any other error, it is passed downstream.
            if (presenter.l1().f() instanceof CodeState.EmailWait) {
                CodeState.EmailWait newEmailWait = new CodeState.EmailWait();
                return Observable.just(newEmailWait);
            }
        }
        return Observable.error(throwable);
    }

    private static void onAuthConfirmed(EmailCheckPresenter presenter, a_2 response) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullExpressionValue(response, "it");
        presenter.r1(response);
    }

    private static void saveSid(EmailCheckPresenter presenter, String sid) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullExpressionValue(sid, "sid");
        presenter.sid = sid;
    }

    private static void onCodeRequested(EmailCheckPresenter presenter, Observable value) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.v1(new CodeState.EmailWait());
        presenter.x1();
        presenter.y1();
    }

    private static void onResendFailed(EmailCheckPresenter presenter, Throwable error) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // sid is read when the error arrives, so it reflects the latest saveSid.
        String sid = presenter.sid;
        Intrinsics.checkNotNullExpressionValue(error, "it");
        presenter.q1(sid, error);
    }

    private static void onConfirmError(EmailCheckPresenter presenter, Throwable error) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ErrorMessageMapper mapper = ErrorMessageMapper.INSTANCE;
        Context context = presenter.V();
        Intrinsics.checkNotNullExpressionValue(error, "it");
        ErrorMessageMapper.VkErrorMessage errorMessage = mapper.toErrorMessage(context, error);
        b_2 view = (EmailCheckScreen) presenter.m0();
        // m0() may be null when no view is attached, and the message is then dropped.
        if (view != null) {
            view.b(errorMessage);
        }
    }
}
