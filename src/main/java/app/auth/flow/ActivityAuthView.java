/*
 * Implements AuthView on top of a FragmentActivity, sending toasts and dialogs through the UI
 * bridge from AppServices. One DelayedProgressDialog, built in the constructor, is shared by
 * setProgressVisible and by both Rx wrappers, which receive it through errorWrapper. Error texts
 * go to showToast or showErrorDialog as AuthViewHelper decides, and the error dialog offers a
 * single button whose result is ignored.
 */
package app.auth.flow;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;
import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.auth.errors.ErrorMessageMapper;
import app.auth.resources.StringIds;
import app.ext.RxDialogKt;
import app.superapp.api.AppServices;
import app.superapp.api.WebAppBridge;

import dialog.DelayedProgressDialog;

import kotlin.jvm.functions.Function1;


public final class ActivityAuthView implements AuthView {

    private final FragmentActivity activity;
    private final DelayedProgressDialog progressDialog;
    /**
     * Ignores the Activity it is given and always returns the shared progressDialog, so Rx-wrapped
     * work and setProgressVisible drive the same dialog.
     */
    private final Function1<Activity, DelayedProgressDialog> errorWrapper;

    public ActivityAuthView(FragmentActivity activity) {
        this.activity = activity;

        // Must run after activity is assigned, because getActivity() reads that field; with the
        // two lines swapped, the bridge would receive null.
        this.progressDialog = new DelayedProgressDialog(AppServices.getUiBridge().createProgressDialog(getActivity(), true), 0L, 2, null);

        this.errorWrapper = new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return ActivityAuthView.this.progressDialog;
            }
        };
    }

    @Override
    public void showToast(String message) {
        AppServices.getUiBridge().showToast(getActivity(), message);
    }

    @Override
    public void showError(ErrorMessageMapper.VkErrorMessage errorMessage) {
        AuthView.AuthViewHelper.showResultError(this, errorMessage);
    }

    @Override
    public <T> Single<T> wrapProgressSingle(Single<T> single) {
        return RxDialogKt.withProgressDialogSingle$default(single, getActivity(), 0L, ActivityAuthView.this.errorWrapper, 2, null);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        if (visible) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showErrorDialog(String message) {
        ErrorDialogListener listener = new ErrorDialogListener();
        // Both strings are resolved from the activity on each call, so they follow its current
        // resources.
        String dialogTitle = getActivity().getString(StringIds.vk_auth_error);
        String dialogText = getActivity().getString(StringIds.vk_ok);
        com.vk.superapp.bridges.dto.b_2.a_2 okButton = new com.vk.superapp.bridges.dto.b_2.a_2(dialogText, null, 2, null);
        com.vk.superapp.bridges.dto.b_2.b_3 dialogData = new com.vk.superapp.bridges.dto.b_2.b_3(dialogTitle, message, null, okButton, null, null, 52, null);
        AppServices.getUiBridge().showDialog(getActivity(), dialogData, listener);
    }

    /**
     * Not part of AuthView; where setProgressVisible(false) calls dismiss, this calls flushDismiss
     * on the same shared dialog.
     */
    public void cancelProgress() {
        progressDialog.flushDismiss();
    }

    /**
     * An inner class, so each listener holds a reference to its ActivityAuthView; its constructor
     * is package-private, so only code in this package creates one.
     */
    public final class ErrorDialogListener implements WebAppBridge.ActionResultListener {

        ErrorDialogListener() {
        }

        @Override
        public void onDismiss() {
            WebAppBridge.ActionResultListener.ActionResultListenerDefaults.onDismiss(this);
        }

        /**
         * The pressed button's data is ignored, so the dialog only informs and leads to no further
         * step.
         */
        @Override
        public void onResult(com.vk.superapp.bridges.dto.b_2.a_2 data) {
        }
    }
    @Override
    public FragmentActivity getActivity() {
        return activity;
    }

    @Override
    public <T> Observable<T> wrapProgressObservable(Observable<T> observable) {
        return RxDialogKt.withProgressDialog$default(observable, getActivity(), 0L, ActivityAuthView.this.errorWrapper, 2, null);
    }
}
