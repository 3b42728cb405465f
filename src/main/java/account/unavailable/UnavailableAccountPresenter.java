/*
 * Carries out the two outcomes of the dialog for one phone number. Submitting opens the
 * phone-entry route through the router, and cancelling clears the auth model's user and then
 * notifies the callback.
 */
package account.unavailable;

import kotlin.jvm.internal.Intrinsics;
import app.auth2.AuthRoute;

import com.vk.auth.base.AuthView;
import com.vk.auth.base.LifecycleHelper;
import com.vk.auth.main.AuthStats;


public final class UnavailableAccountPresenter extends LifecycleHelper<AuthView> {
    private final String phone;

    public UnavailableAccountPresenter(String phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        this.phone = phone;
    }

    @Override
    public AuthStats.AuthMethod getAuthMethod() {
        return AuthStats.AuthMethod.UNKNOWN;
    }

    public final void submitPhone() {
        getRouter().open(new AuthRoute.EnterPhone(true, this.phone));
    }

    public final void dismissWithCancel() {
        // The user is cleared before onCancel runs, so the model holds no user by the time the
        // callback fires.
        getAuthModel().setUser(null);
        getCallback().onCancel();
    }
}
