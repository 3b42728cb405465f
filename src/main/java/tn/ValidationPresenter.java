/*
 * Runs the phone validation flow. A check for the logged-in account is turned into a router
 * screen, a confirm dialog, a skip notification or a LogoutReason, and SMS codes are requested for
 * a given sid. Every subscription is added to the CompositeDisposable passed in, so disposing it
 * drops pending responses. Exits from the flow are reported through validationErrorListener. view
 * starts null, so attachView must run before any path that uses it: withLoader set, a ConfirmPhone
 * result, or an error shown with the loader.
 */
package tn;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;
import android.content.Context;

import app.auth.context.AuthSdk;

import app.superapp.api.AppServices;
import app.superapp.api.AuthEvent;

import app.auth2.AuthLib;

import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.auth.main.AuthRouter;
import com.vk.auth.validation.LogoutReason;
import com.vk.auth.validation.VkValidatePhoneInfo;
import com.vk.auth.validation.VkValidateRouterInfo;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;

import com.vk.core.extensions.RxExtKt;

import app.auth.resources.StringIds;

import app.logging.AppLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.auth.errors.ApiErrorKt;
import app.auth.errors.ErrorMessageMapper;

import app.auth.router.ValidationRouter;




public final class ValidationPresenter implements ValidationActions {
    private final Context appContext;
    private final AuthRouter authModel;
    private final CompositeDisposable disposables;
    private final ValidationRouter router;
    private final Function1<LogoutReason, Unit> validationErrorListener;
    /**
     * Null until attachView assigns it, which is why it is not final.
     */
    private ValidationView view;

    public ValidationPresenter(ValidationRouter router, CompositeDisposable disposables, Function1<? super LogoutReason, Unit> validationErrorListener) {
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(disposables, "disposables");
        Intrinsics.checkNotNullParameter(validationErrorListener, "validationErrorListener");
        this.router = router;
        this.disposables = disposables;
        this.validationErrorListener = (Function1<LogoutReason, Unit>) validationErrorListener;
        // Both values are read from the AuthSdk singleton once, at construction, so AuthSdk must
        // already be set up when the presenter is created.
        this.appContext = AuthSdk.instance.getContext();
        this.authModel = AuthSdk.instance.getAuthMainRouter();
    }

    /**
     * Requests an SMS code for sid and routes on the outcome. The stream is wrapped in the view's
     * progress wrapper only when withLoader is set. canGoBack and isAuth are carried into the next
     * screen, and canGoBack also decides on error whether the flow ends in a logout.
     */
    private final void validatePhone(String phoneMask, String sid, boolean withLoader, boolean canGoBack, boolean isAuth) {
        Observable stream$default = AuthRouter.AuthRouterDefaults.validatePhone(this.authModel, sid, null, false, false, isAuth, false, 32, null);
        if (withLoader) {
            stream$default = this.view.withProgressSingle(stream$default);
        }
        Disposable disposableSubscribe = stream$default.subscribe(
                (Consumer<VkAuthValidatePhoneResult>) result -> onValidatePhoneResult(this, canGoBack, isAuth, phoneMask, result),
                (Consumer<Throwable>) it -> onValidatePhoneError(this, sid, canGoBack, isAuth, phoneMask, withLoader, it));
        Intrinsics.checkNotNullExpressionValue(disposableSubscribe, "authModel\n            .v…          }\n            )");
        // Registering the subscription ties it to the shared container, so disposing that
        // container cancels a pending request.
        RxExtKt.addTo(disposableSubscribe, this.disposables);
    }

    private static final void onValidatePhoneResult(ValidationPresenter presenter, boolean canGoBack, boolean isAuth, String phoneMask, VkAuthValidatePhoneResult vkAuthValidatePhoneResult) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(phoneMask, "$phoneMask");
        // The SMS screen gets the sid returned in the response rather than the one sent, together
        // with the whole response and the mask.
        presenter.router.openValidate(new VkValidateRouterInfo.EnterSmsCode(vkAuthValidatePhoneResult.getSid(), canGoBack, isAuth, vkAuthValidatePhoneResult, phoneMask));
    }

    /**
     * Every error is logged. A transient API error still opens the SMS screen, using the request's
     * sid and no response, and never logs out. Any other error shows a mapped message only when
     * withLoader is set, then reports LogoutReason.API unless canGoBack is true. Example:
     * startValidation passes canGoBack true, so a failure there only shows the message; an Instant
     * result passes false, so the same failure ends in a logout.
     */
    private static final void onValidatePhoneError(ValidationPresenter presenter, String sid, boolean canGoBack, boolean isAuth, String phoneMask, boolean withLoader, Throwable it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(sid, "$sid");
        Intrinsics.checkNotNullParameter(phoneMask, "$phoneMask");
        AppLogger.INSTANCE.error(it);
        boolean isTransient = false;
        if (it instanceof VKApiExecutionException) {
            if (ApiErrorKt.isTransientApiError((VKApiExecutionException) it)) {
                // No result is passed here.
                presenter.router.openValidate(new VkValidateRouterInfo.EnterSmsCode(sid, canGoBack, isAuth, null, phoneMask));
                isTransient = true;
            } else if (withLoader) {
                ValidationView view = presenter.view;
                ErrorMessageMapper errorMessageMapper = ErrorMessageMapper.instance;
                Context appContext = presenter.appContext;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                view.showErrorInfo(errorMessageMapper.toErrorMessage(appContext, it));
            }
        } else if (withLoader) {
            ValidationView view = presenter.view;
            ErrorMessageMapper errorMessageMapper = ErrorMessageMapper.instance;
            Context appContext = presenter.appContext;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            view.showErrorInfo(errorMessageMapper.toErrorMessage(appContext, it));
        }
        // Only errors that are neither transient nor from a flow that can go back reach the logout
        // below.
        if (canGoBack || isTransient) {
            return;
        }
        presenter.validationErrorListener.invoke(LogoutReason.API);
    }

    private static final void onCheckPhoneResult(ValidationPresenter presenter, boolean withLoader, VkAuthValidatePhoneCheckResponse vkAuthValidatePhoneCheckResponse) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // The response is logged, converted by the factory and handed to handleValidateResult with
        // the same withLoader flag.
        AppLogger.INSTANCE.info("Phone validation check " + vkAuthValidatePhoneCheckResponse);
        VkValidatePhoneInfo.Factory factory = VkValidatePhoneInfo.Factory;
        Intrinsics.checkNotNullExpressionValue(vkAuthValidatePhoneCheckResponse, "it");
        presenter.handleValidateResult(factory.fromResponse(vkAuthValidatePhoneCheckResponse), withLoader);
    }

    /**
     * Any failure of the check ends the flow with API, after a mapped message when withLoader is
     * set.
     */
    private static final void onCheckPhoneError(boolean withLoader, ValidationPresenter presenter, Throwable th) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        AppLogger.INSTANCE.error(th);
        if (withLoader) {
            ValidationView validationView = presenter.view;
            ErrorMessageMapper errorMessageMapper = ErrorMessageMapper.instance;
            Context appContext = presenter.appContext;
            Intrinsics.checkNotNullExpressionValue(th, "it");
            validationView.showErrorInfo(errorMessageMapper.toErrorMessage(appContext, th));
        }
        presenter.validationErrorListener.invoke(LogoutReason.API);
    }

    @Override
    public void startValidation(ValidationMetaInfo metaInfo) {
        Intrinsics.checkNotNullParameter(metaInfo, "metaInfo");
        // Always uses the loader and canGoBack true, so a failed request from here never reports a
        // logout.
        validatePhone(metaInfo.getPhoneMask(), metaInfo.getSid(), true, true, metaInfo.isAuth());
    }

    @Override
    public void checkPhone(final boolean showErrors, Long newDelay, final boolean withLoader) {
        // Without a logged-in session, LOGGED_OUT is reported at once and no request is sent.
        if (!AppServices.eventBus().isLoggedIn()) {
            this.validationErrorListener.invoke(LogoutReason.LOGGED_OUT);
            return;
        }
        Single<VkAuthValidatePhoneCheckResponse> phoneCheck = AppServices.getSuperappApi().getAuth().checkPhone(showErrors, newDelay);
        if (withLoader) {
            phoneCheck = this.view.withProgress(phoneCheck);
        }
        Disposable disposableSubscribe = phoneCheck.subscribe(
                (Consumer<VkAuthValidatePhoneCheckResponse>) response -> onCheckPhoneResult(this, withLoader, response),
                (Consumer<Throwable>) th -> onCheckPhoneError(withLoader, this, th));
        Intrinsics.checkNotNullExpressionValue(disposableSubscribe, "superappApi.auth\n       …          }\n            )");
        RxExtKt.addTo(disposableSubscribe, this.disposables);
    }

    @Override
    public void enterPhone(ValidationMetaInfo metaInfo) {
        Intrinsics.checkNotNullParameter(metaInfo, "metaInfo");
        // Passes true as the second argument, where a PhoneRequired result passes false, with
        // isAuth third and no extra data.
        VkValidateRouterInfo.EnterPhone enterPhone = new VkValidateRouterInfo.EnterPhone(metaInfo.getSid(), true, metaInfo.isAuth(), null);
        this.router.openValidate(enterPhone);
    }

    @Override
    public void handleValidateResult(VkValidatePhoneInfo result, boolean withLoader) {
        Intrinsics.checkNotNullParameter(result, "result");
        if (result instanceof VkValidatePhoneInfo.Instant) {
            VkValidatePhoneInfo.Instant instant = (VkValidatePhoneInfo.Instant) result;
            validatePhone(instant.getPhoneMask(), instant.getSid(), withLoader, false, result.getSkippable());
            return;
        }
        if (result instanceof VkValidatePhoneInfo.PhoneRequired) {
            VkValidateRouterInfo.EnterPhone enterPhone = new VkValidateRouterInfo.EnterPhone(((VkValidatePhoneInfo.PhoneRequired) result).getSid(), false, result.getSkippable(), null);
            this.router.openValidate(enterPhone);
            return;
        }
        if (result instanceof VkValidatePhoneInfo.ConfirmPhone) {
            VkValidatePhoneInfo.ConfirmPhone confirmPhone = (VkValidatePhoneInfo.ConfirmPhone) result;
            // confirmRequired picks the button label: true selects the optional string and false
            // the mandatory one. The same flag becomes the meta info's optional, so a later
            // declineValidation reports LATER for true and LOGOUT for false.
            int strId = confirmPhone.getConfirmRequired() ? StringIds.negativeButtonOptional : StringIds.negativeButtonMandatory;
            ValidationView validationView = this.view;
            String string = this.appContext.getString(strId);
            Intrinsics.checkNotNullExpressionValue(string, "appContext.getString(negativeButtonTextRes)");
            validationView.showPhoneConfirm(string, new ValidationMetaInfo(confirmPhone.getConfirmRequired(), confirmPhone.getSid(), confirmPhone.getPhoneMask(), result.getSkippable()));
            return;
        }
        if (result instanceof VkValidatePhoneInfo.Skip) {
            AuthLib.INSTANCE.forEachCallback(SkipValidationAction.INSTANCE);
        } else {
            this.validationErrorListener.invoke(LogoutReason.API);
        }
    }

    @Override
    public void declineValidation(ValidationMetaInfo metaInfo) {
        Intrinsics.checkNotNullParameter(metaInfo, "metaInfo");
        // Optional prompts report only LATER. Mandatory ones first post PHONE_VALIDATION_DECLINED
        // on the event bus, then report LOGOUT.
        if (metaInfo.isOptional()) {
            this.validationErrorListener.invoke(LogoutReason.LATER);
        } else {
            AppServices.eventBus().post(AuthEvent.PHONE_VALIDATION_DECLINED);
            this.validationErrorListener.invoke(LogoutReason.LOGOUT);
        }
    }

    @Override
    public void cancelValidation(ValidationMetaInfo metaInfo) {
        Intrinsics.checkNotNullParameter(metaInfo, "metaInfo");
        // Reports CANCEL whatever the meta info holds; its fields are not read.
        this.validationErrorListener.invoke(LogoutReason.CANCEL);
    }

    /**
     * Replaces any earlier view; later callbacks use the latest one.
     */
    public void attachView(ValidationView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }
}
