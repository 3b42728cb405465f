/*
 * Handles events of the a1_2 flow for the presenter: the result stream is wrapped with the view's
 * progress, the first auth result goes to the ValidationCallback, error texts are shown, and a()
 * reports an error to the delegate through the default onError.
 */
package app.auth.flow;

import io.reactivex.rxjava3.core.Observable;
import android.content.Context;

import app.auth.validation.ValidationCallback;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.ui.fastlogin.a1_2;


import java.io.IOException;

public final class JalsaVelCallback extends a1_2.a_2 {

    private final AuthView view;
    private final ValidationCallback delegate;
    /**
     * Set on the first g call and never cleared, so later results are dropped and one instance
     * serves a single result.
     */
    private boolean authCompleted;

    public JalsaVelCallback(AuthView view, ValidationCallback delegateCallback) {
        super();
        this.view = view;
        this.delegate = delegateCallback;
    }

    @Override
    public Observable<AuthResult> i(Context context, Observable<AuthResult> observable) {
        return view.wrapProgressObservable(observable);
    }

    @Override
    public void g(AuthResult authResult) {
        // Only the first result is passed on.
        if (authCompleted) {
            return;
        }
        authCompleted = true;
        delegate.onAuthResult(authResult);
    }

    @Override
    public void c(String errorMessage) {
        view.showErrorDialog(errorMessage);
    }

    @Override
    public void b(Throwable error, String errorMessage) {
        // The throwable is not used; only the message reaches the user, as a toast.
        view.showToast(errorMessage);
    }

    @Override
    public void e(IOException error, String errorMessage) {
        view.showToast(errorMessage);
    }

    @Override
    public void a() {
        ValidationCallback.DefaultImpls.onError$default(delegate, null, 1, null);
    }

}
