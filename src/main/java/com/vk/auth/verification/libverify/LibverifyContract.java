package com.vk.auth.verification.libverify;

import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.os.Bundle;

import com.vk.auth.base.AuthView;
import com.vk.auth.main.PhoneValidationView;
import com.vk.auth.verification.base.CodeState;
import com.vk.auth.verification.base.VerificationCodeView;
import com.vk.auth.verification.base.VerificationView;
import com.vk.registration.funnels.FunnelsTracker;

import app.auth.errors.ErrorMessageMapper;
import app.events.TextChangeData;

import java.util.List;

/**
 * Contract that pairs the libverify presenter with its view. Most members restate inherited ones.
 */
public interface LibverifyContract {

    /**
     * Presenter for the libverify flow. Lifecycle, back and activity-result calls come from the
     * hosting screen.
     */
    interface LibverifyView extends VerificationView {
        @Override
        boolean onActivityResult(int requestCode, int resultCode, Intent data);

        @Override
        void onBackPressed();

        @Override
        void detachView();

        @Override
        void onCancel();

        @Override
        String getCode();

        @Override
        void setCode(String code);

        @Override
        void showPhone(String phone);

        @Override
        void onSaveState(Bundle outState);

        @Override
        void onResendClicked();

        @Override
        void attachView(AuthView view);

        /**
         * Resolves to phone code through VerificationViewDefaults unless an implementation
         * overrides it.
         */
        @Override
        PhoneValidationView.AuthMethod getDefaultAuthType();

        @Override
        void onDestroy();

        @Override
        void onPause();

        @Override
        void onResume();

        @Override
        void onStart();

        @Override
        void onStop();

        final class LibverifyViewDefaults {
            /**
             * Delegates so that libverify keeps the same default auth type as the other
             * verification presenters.
             */
            public static PhoneValidationView.AuthMethod getDefaultAuthType(LibverifyView presenter) {
                return VerificationView.VerificationViewDefaults.getDefaultAuthType(presenter);
            }
        }
    }

    /**
     * View for the libverify flow. Its only addition to the verification view is a runtime
     * permission request.
     */
    interface LibverifyCodeView extends VerificationCodeView {
        @Override
        Observable<TextChangeData> getCodeState();

        @Override
        void showCustomError(String message, boolean full);

        @Override
        void showLoading(boolean show);

        @Override
        void setCodeState(CodeState codeState);

        @Override
        void showErrorMessage(String message);

        @Override
        void showError(ErrorMessageMapper.VkErrorMessage errorMessage);

        @Override
        void setLocked(boolean locked);

        @Override
        void onRetry();

        /**
         * Asks for the given permissions and reports the outcome through onGranted or onDenied.
         */
        void requestPermissions(String[] permissions, Function0<Unit> onGranted, Function0<Unit> onDenied);

        @Override
        void onLoading();

        /**
         * Pairs each funnel field with a supplier, so the value is read when tracking happens
         * rather than stored up front.
         */
        @Override
        List<Pair<FunnelsTracker.Field, Function0<String>>> getTrackingFields();

        @Override
        void showMessage(String message);

        @Override
        void onSuccess();

        @Override
        void showErrorToast(String message);

        /**
         * The negative text, and each callback, belong to the dialog's second button and to its
         * close events.
         */
        @Override
        void showDialog(String title, String message, String positiveText, Function0<Unit> onPositive, String negativeText,
                Function0<Unit> onNegative, boolean cancelable, Function0<Unit> onCancel, Function0<Unit> onDismiss);

        @Override
        void onCodeEntered();

        final class LibverifyCodeViewDefaults {
            /**
             * Delegates to the shared verification default, so libverify shows errors like the
             * other verification views.
             */
            public static void showError(LibverifyCodeView view, ErrorMessageMapper.VkErrorMessage errorMessage) {
                Intrinsics.checkNotNullParameter(errorMessage, "error");
                VerificationCodeView.VerificationCodeViewDefaults.showError(view, errorMessage);
            }
        }
    }
}
