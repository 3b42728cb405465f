package account.unavailable;

import app.auth2.AuthRoute;

import com.vk.auth.base.AuthView;
import com.vk.auth.base.LifecycleHelper;
import com.vk.auth.main.AuthStats;

import d20.h_2;

public final class UnavailableAccountPresenter extends LifecycleHelper<AuthView> {
    private final String phone;

    public UnavailableAccountPresenter(String phone) {
        h_2.f(phone, "phone");
        this.phone = phone;
    }

    @Override
    public AuthStats.AuthMethod getAuthMethod() {
        return AuthStats.AuthMethod.UNKNOWN;
    }

    public final void submitPhone() {
        // Opens phone entry again with this phone and the flag set to true.
        getRouter().open(new AuthRoute.EnterPhone(true, this.phone));
    }

    public final void dismissWithCancel() {
        // The user is cleared before onCancel, so the callback already sees no user.
        getAuthModel().setUser(null);
        getCallback().onCancel();
    }
}
