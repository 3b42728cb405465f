/*
 * Presenter base that remembers whether an incorrect login has already been handled, and offers
 * password recovery after the first one. AnswerHandler replaces the incorrect-login handling: it
 * may show a recovery dialog, then always calls the subclass's afterAnswerHandled and sets the
 * flag. Choosing the recovery button calls onForgotPassword on the presenter.
 */
package com.vk.auth.base;

import com.vk.superapp.api.states.VkAuthState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.auth.resources.StringIds;

import signup.AuthAnswer;

public abstract class BaseAuthPresenter<V extends AuthView>
extends BaseAuthFragmentPresenter<V> {
    /**
     * Starts false and is set to true after the first incorrect login; nothing in this class sets
     * it back.
     */
    private boolean forgetPasswordShown;

    public static final boolean getForgetPasswordShown(BaseAuthPresenter presenter) {
        return presenter.forgetPasswordShown;
    }

    public static final void setForgetPasswordShown(BaseAuthPresenter presenter, boolean shown) {
        presenter.forgetPasswordShown = shown;
    }

    protected abstract void afterAnswerHandled();

    public abstract void onForgotPassword();

    public final class AnswerHandler
    extends LifecycleHelper<V>.ActivityCallbacks {
        public AnswerHandler() {
            super();
        }

        // From the second incorrect login on, a dialog offers password recovery.
        @Override
        protected void showIncorrectLoginData(VkAuthState vkAuthState, AuthAnswer authAnswer) {
            AuthView authView;
            Intrinsics.checkNotNullParameter(vkAuthState, "authState");
            Intrinsics.checkNotNullParameter(authAnswer, "answer");
            // The flag is read before it is set, so the first incorrect login skips the dialog.
            // With no attached view the dialog is skipped too, but the flag is still set.
            if (BaseAuthPresenter.getForgetPasswordShown(BaseAuthPresenter.this) && (authView = BaseAuthPresenter.this.getView()) != null) {
                // Mask 416 is 0x100 + 0x80 + 0x20, so the dismiss text stays while the negative
                // action, cancel and dismiss actions become null; linkify is true.
                AuthView.DefaultImpls.showDialog(authView, BaseAuthPresenter.this.getString(StringIds.forgotPasswordTitle), BaseAuthPresenter.this.getString(StringIds.forgotPasswordMessage), BaseAuthPresenter.this.getString(StringIds.forgotPassword), new ForgetPasswordClickAction(BaseAuthPresenter.this), BaseAuthPresenter.this.getString(StringIds.forgotPasswordDismiss), null, true, null, null, 416, null);
            }
            // Runs on every incorrect login whether or not a dialog was shown; the superclass's
            // incorrect-login handling is not called.
            BaseAuthPresenter.this.afterAnswerHandled();
            BaseAuthPresenter.setForgetPasswordShown(BaseAuthPresenter.this, true);
        }
    }

    /**
     * Function reference whose invoke casts its receiver to BaseAuthPresenter and calls
     * onForgotPassword, so the receiver must be a BaseAuthPresenter.
     */
    static final class ForgetPasswordClickAction
    extends FunctionReferenceImpl
    implements Function0 {
        @Override
        public final Unit invoke() {
            ((BaseAuthPresenter)this.receiver).onForgotPassword();
            return Unit.INSTANCE;
        }

        ForgetPasswordClickAction(Object object) {
            super(0, object, BaseAuthPresenter.class, "onForgetPasswordClick", "onForgetPasswordClick()V", 0);
        }
    }
}
