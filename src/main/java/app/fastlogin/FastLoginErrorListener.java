/*
 * Handles failures reported by the login flow. An error that is an instance of any class in the
 * presenter's exception set counts as an existing-account case: the account list is rebuilt from
 * cache and a funnel event is reported. Any other error is reported as a failure and moves the
 * presenter to ErrorState.
 */
package app.fastlogin;

import kotlin.jvm.internal.Intrinsics;
import com.vk.auth.ui.fastlogin.JalsaVelFlow;


import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import auth.funnel.AuthFunnel;

public final class FastLoginErrorListener implements JalsaVelFlow.InternalCallback {
    final FastLoginPresenter presenter;
    
    FastLoginErrorListener(FastLoginPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void onFailure(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Set exceptionTypes = FastLoginPresenter.getExceptionTypes(presenter);
        boolean isKnownError = false;
        // Matching uses isInstance, so subclasses of the listed classes match too. An empty set
        // leaves the error unknown.
        if (!(exceptionTypes instanceof Collection) || !exceptionTypes.isEmpty()) {
            Iterator iterator = exceptionTypes.iterator();
            while (iterator.hasNext()) {
                if (((Class) iterator.next()).isInstance(error)) {
                    isKnownError = true;
                    break;
                }
            }
        }
        if (isKnownError) {
            FastLoginPresenter.refresh(presenter);
            AuthFunnel.INSTANCE.reportFastJalsaVelExistingAccount();
        } else {
            AuthFunnel.INSTANCE.reportFastJalsaVelError();
            FastLoginPresenter.applyState(presenter, ErrorState.INSTANCE);
        }
    }
}
