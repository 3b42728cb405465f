package app.auth.validation;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.auth.errors.ErrorMessageMapper;
import app.auth.resources.StringIds;
import app.ext.RxDialogKt;

import auth.callback.CancelListener;
import auth.callback.ClickListener;

import dialog2.BottomSheetFragment;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tn.ValidationActions;
import tn.ValidationMetaInfo;
import tn.ValidationView;

/**
 * The screen side of phone validation in one activity. The confirmation and error sheets are
 * shown through the session's dialog action, so the session can close them when it ends; requests
 * run under a progress dialog over the activity.
 */
public final class PhoneValidationViewImpl implements ValidationView {

    private static final String CONFIRM_TAG = "phoneValidationConfirm";
    private static final String ERROR_TAG = "phoneValidationError";

    private final FragmentActivity activity;
    private final ValidationActions actions;
    private final CharSequence message;
    private final Function2<? super BottomSheetFragment.DefaultBuilder, ? super String, Unit> dialogBuilderAction;

    public PhoneValidationViewImpl(FragmentActivity activity, ValidationActions actions, CharSequence message,
                                   Function2<? super BottomSheetFragment.DefaultBuilder, ? super String, Unit> dialogBuilderAction) {
        this.activity = activity;
        this.actions = actions;
        this.message = message;
        this.dialogBuilderAction = dialogBuilderAction;
    }

    @Override
    public void showErrorInfo(ErrorMessageMapper.VkErrorMessage info) {
        ValidationView.ValidationViewErrors.dispatchError(this, info);
    }

    @Override
    public void showFatalError(String msg) {
        BottomSheetFragment.DefaultBuilder builder = new BottomSheetFragment.DefaultBuilder(activity, null)
                .setTitle(StringIds.vk_auth_error)
                .setMessage(msg, -1, 1)
                .setPositiveButton(StringIds.vk_ok, (ClickListener) null);
        dialogBuilderAction.invoke(builder, ERROR_TAG);
    }

    /**
     * The sheet shows the phone to confirm with the session's message under it. Confirming starts
     * the validation, the negative button declines it and closing the sheet cancels it.
     */
    @Override
    public void showPhoneConfirm(String negativeButtonText, ValidationMetaInfo meta) {
        BottomSheetFragment.DefaultBuilder builder = new BottomSheetFragment.DefaultBuilder(activity, null)
                .setTitle(meta.getPhoneMask())
                .setSubtitle(message)
                .setPositiveButton(StringIds.vk_auth_confirm_via_sms, (ClickListener) which -> actions.startValidation(meta))
                .setNegativeButton(negativeButtonText, (ClickListener) which -> actions.declineValidation(meta))
                .setOnCancelListener((CancelListener) () -> actions.cancelValidation(meta));
        dialogBuilderAction.invoke(builder, CONFIRM_TAG);
    }

    @Override
    public void showRetryableError(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public <T> Observable<T> withProgressSingle(Observable<T> single) {
        return RxDialogKt.withProgressDialog$default(single, activity, 0L, null, 6, null);
    }

    @Override
    public <T> Single<T> withProgress(Single<T> single) {
        return RxDialogKt.withProgressDialogSingle$default(single, activity, 0L, null, 6, null);
    }
}
