package app.verification.email;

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

import d20.h_2;

import u00.m_2;

import v00.d_2;

/**
 * Presenter that checks an e-mail by code. sid starts as the constructor value and is replaced by
 * each validateEmail response.
 */
public final class EmailCheckPresenter extends l_2<EmailCheckScreen> implements EmailCheckView {
    private String sid;

    public EmailCheckPresenter(Context context, CodeState codeState, Bundle bundle, String sidInit, CheckPresenterInfo presenterInfo) {
        super(codeState, bundle, presenterInfo);
        h_2.f(context, "context");
        h_2.f(sidInit, "sid");
        h_2.f(presenterInfo, "info");

        this.sid = sidInit;
    }

    @Override
    public void d() {
        // The sid returned by the request is saved before it becomes a new EmailWait state, so
        // later confirmation uses the latest sid.
        m_2 stream = AuthApi2.DefaultImpls.validateEmail$default(AppServices.api2().getAuth(), sid, false, 2, null)
                .y(obj -> saveSid(this, (String) obj))
                .U(obj -> createEmailWaitState((String) obj))
                .b0(obj -> recoverEmailWaitError(this, (Throwable) obj));

        h_2.e(stream, "superappApi.auth\n       …          }\n            }");

        m_2 lifecycleStream = o_2.O0(this, stream, false, 1, null);
        // Success restarts EmailWait and then calls x1 and y1; any error left after recovery is
        // mapped to a message for the view.
        d_2 disposable = lifecycleStream.j0(value -> onCodeRequested(this, (m_2) value), error -> onConfirmError(this, (Throwable) error));
        h_2.e(disposable, "superappApi.auth\n       …          }\n            )");
        R(disposable);
    }

    @Override
    protected void r1(a_2 vkAuthConfirmResponse) {
        h_2.f(vkAuthConfirmResponse, "vkAuthConfirmResponse");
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
        h_2.f(code, "code");
        // Confirms the entered code against the current sid; a failure hands that sid and the
        // error to q1.
        m_2 completable = AuthApi2.DefaultImpls.validateEmailConfirm$default(AppServices.api2().getAuth(), sid, code, false, 4, null);
        d_2 disposable = o_2.O0(this, completable, false, 1, null).j0(value -> onAuthConfirmed(this, (a_2) value), error -> onResendFailed(this, (Throwable) error));


        h_2.e(disposable, "superappApi.auth\n       …lSid, it) }\n            )");
        R(disposable);
    }

    /**
     * The sid argument is unused here, since saveSid has already stored it.
     */
    private static m_2 createEmailWaitState(String sid) {
        return m_2.T(new CodeState.EmailWait(0, 1, null));
    }

    // Keeps waiting for the e-mail when such an API error comes while already waiting
    private static m_2 recoverEmailWaitError(EmailCheckPresenter presenter, Throwable throwable) {
        h_2.f(presenter, "this$0");
        if (throwable instanceof VKApiExecutionException && ApiErrorKt.isTransientApiError((VKApiExecutionException) throwable)) {
            // The error is absorbed only if the current state is already EmailWait. In any other
            // case, or for any other error, it is passed downstream.
            if (presenter.l1().f() instanceof CodeState.EmailWait) {
                CodeState.EmailWait newEmailWait = new CodeState.EmailWait(0, 1, null);
                return m_2.T(newEmailWait);
            }
        }
        return m_2.E(throwable);
    }

    private static void onAuthConfirmed(EmailCheckPresenter presenter, a_2 response) {
        h_2.f(presenter, "this$0");
        h_2.e(response, "it");
        presenter.r1(response);
    }

    private static void saveSid(EmailCheckPresenter presenter, String sid) {
        h_2.f(presenter, "this$0");
        h_2.e(sid, "sid");
        presenter.sid = sid;
    }

    private static void onCodeRequested(EmailCheckPresenter presenter, m_2 value) {
        h_2.f(presenter, "this$0");
        presenter.v1(new CodeState.EmailWait(0, 1, null));
        presenter.x1();
        presenter.y1();
    }

    private static void onResendFailed(EmailCheckPresenter presenter, Throwable error) {
        h_2.f(presenter, "this$0");
        // sid is read when the error arrives, so it reflects the latest saveSid.
        String sid = presenter.sid;
        h_2.e(error, "it");
        presenter.q1(sid, error);
    }

    private static void onConfirmError(EmailCheckPresenter presenter, Throwable error) {
        h_2.f(presenter, "this$0");
        ErrorMessageMapper mapper = ErrorMessageMapper.INSTANCE;
        Context context = presenter.V();
        h_2.e(error, "it");
        ErrorMessageMapper.VkErrorMessage errorMessage = mapper.toErrorMessage(context, error);
        b_2 view = (EmailCheckScreen) presenter.m0();
        // m0() may be null when no view is attached, and the message is then dropped.
        if (view != null) {
            view.b(errorMessage);
        }
    }
}
