package com.vk.auth.verification.base;

import android.content.Context;
import android.os.Bundle;

import app.auth.errors.ErrorMessageMapper;
import app.auth.resources.StringIds;
import app.superapp.api.AppServices;
import com.vk.superapp.api.dto.auth.a_2;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Base presenter of the code-check screens: keeps the code state and the screen's info, refuses a
 * blank code itself and hands any other to the subclass's useCode.
 */
public abstract class CheckPresenter<V extends VerificationCodeView> implements CheckContract<V> {
    private static final String CODE_STATE_KEY = "codeState";

    private final CheckPresenterInfo info;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CodeState codeState;
    private V view;
    private Context context;

    protected CheckPresenter(CodeState codeState, Bundle savedState, CheckPresenterInfo info) {
        CodeState saved = savedState != null ? savedState.getParcelable(CODE_STATE_KEY) : null;
        this.codeState = saved != null ? saved : codeState;
        this.info = info;
    }

    protected abstract void useCode(String code);

    public final V getView() {
        return view;
    }

    public final Context getContext() {
        return context;
    }

    public final CheckPresenterInfo getInfo() {
        return info;
    }

    public final CodeState getCodeState() {
        return codeState;
    }

    protected final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** The code state changes (a new code went out): the screen gets it too. */
    protected final void setCodeState(CodeState codeState) {
        this.codeState = codeState;
        if (view != null) {
            view.setCodeState(codeState);
        }
    }

    /** A new code was sent: the screen clears the old one and ends its progress. */
    protected final void onCodeSent() {
        if (view != null) {
            view.onRetry();
        }
    }

    /** The code was confirmed: the screen is done. */
    protected void onConfirmed(a_2 response) {
        if (view != null) {
            view.onSuccess();
        }
    }

    /** The code for the sid was refused or could not be checked: the screen shows why. */
    protected void onCodeError(String sid, Throwable error) {
        if (view != null) {
            view.showAuthError(ErrorMessageMapper.instance.toErrorMessage(context, error));
        }
    }

    /** Confirms the code sent to the phone for the validation sid: the screen is done, or shows why not. */
    protected final void confirmPhoneCode(String sid, String code) {
        addDisposable(AppServices.getSuperappApi().getAuth().validatePhoneConfirm(sid, code).subscribe(() -> {
            if (view != null) {
                view.onSuccess();
            }
        }, error -> onCodeError(sid, error)));
    }

    @Override
    public void attachView(V view) {
        this.view = view;
        this.context = ((androidx.fragment.app.Fragment) view).requireContext().getApplicationContext();
        view.setCodeState(codeState);
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void onCodeEntered(String code) {
        if (code == null || code.trim().isEmpty()) {
            if (view != null) {
                view.showCustomError(context.getString(StringIds.vk_auth_wrong_code), false);
            }
            return;
        }
        if (view != null) {
            view.onLoading();
        }
        useCode(code.trim());
    }

    @Override
    public void onSaveState(Bundle outState) {
        outState.putParcelable(CODE_STATE_KEY, codeState);
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
    }
}
