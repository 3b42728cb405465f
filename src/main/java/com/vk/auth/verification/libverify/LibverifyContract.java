/*
 * Groups the presenter and view contracts for the libverify code screen. LibverifyView narrows
 * CheckContract to LibverifyCodeView, re-declares its lifecycle calls and adds getInfo.
 * LibverifyCodeView extends VerificationCodeView with showCode and a permission request that
 * carries grant and denial callbacks. It also re-declares the base view methods it needs. Its
 * defaults helper sends errors down the same chain as the base view: LibverifyCodeViewDefaults to
 * VerificationCodeViewDefaults, then AuthView's showAuthError.
 */
package com.vk.auth.verification.libverify;

import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import com.vk.auth.verification.base.CheckContract;
import com.vk.auth.verification.base.CheckPresenterInfo;
import com.vk.auth.verification.base.CodeState;
import com.vk.auth.verification.base.VerificationCodeView;

import app.auth.errors.ErrorMessageMapper;
import app.events.TextChangeData;

public interface LibverifyContract {

    /**
     * Presenter for the libverify flow. Attach, detach, saved-state and destroy calls come from the
     * hosting screen.
     */
    interface LibverifyView extends CheckContract<LibverifyCodeView> {
        @Override
        void detachView();

        @Override
        void onSaveState(Bundle outState);

        @Override
        void attachView(LibverifyCodeView view);

        /** The screen's flow, which the presenter takes from its screen data. */
        CheckPresenterInfo getInfo();

        @Override
        void onDestroy();
    }

    interface LibverifyCodeView extends VerificationCodeView {
        /** Shows the code that the verification read from the SMS in the code field. */
        void showCode(String code);

        @Override
        Observable<TextChangeData> getCodeState();

        @Override
        void showCustomError(String message, boolean full);

        @Override
        void setCodeState(CodeState codeState);

        @Override
        void showErrorMessage(String message);

        @Override
        void onRetry();

        /**
         * Takes the permissions to ask for with one callback for grant and one for denial, so the
         * presenter can continue either way.
         */
        void requestPermissions(String[] permissions, Function0<Unit> onGranted, Function0<Unit> onDenied);

        @Override
        void onLoading();

        @Override
        void showMessage(String message);

        @Override
        void onSuccess();

        /**
         * Takes the title, message and two button labels with their callbacks. It also takes
         * whether the dialog is cancelable, plus separate cancel and dismiss callbacks.
         */
        @Override
        void showDialog(String title, String message, String positiveText, Function0<Unit> onPositive, String negativeText,
                Function0<Unit> onNegative, boolean cancelable, Function0<Unit> onCancel, Function0<Unit> onDismiss);

        @Override
        void onCodeEntered();

        final class LibverifyCodeViewDefaults {
            /**
             * Adds only a null check on the error before handing both arguments to the base view's
             * default.
             */
            public static void showError(LibverifyCodeView view, ErrorMessageMapper.VkErrorMessage errorMessage) {
                Intrinsics.checkNotNullParameter(errorMessage, "error");
                VerificationCodeView.VerificationCodeViewDefaults.showError(view, errorMessage);
            }
        }
    }
}
