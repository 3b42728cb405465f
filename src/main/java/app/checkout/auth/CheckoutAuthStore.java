/*
 * Keeps the current checkout AuthData for the whole process in one static field. The value starts
 * empty, isAuthorized reports whether it is non-empty, and clear goes back to a fresh empty value.
 */
package app.checkout.auth;

import app.checkout.AuthData;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutAuthStore {
    public static final CheckoutAuthStore INSTANCE = new CheckoutAuthStore();
    /**
     * One value shared by every caller; it is replaced whole through setAuthData and never changed
     * in place here.
     */
    private static AuthData authData = new AuthData();

    private CheckoutAuthStore() {
    }

    public final AuthData getAuthData() {
        return authData;
    }

    public final void setAuthData(AuthData newAuthData) {
        Intrinsics.checkNotNullParameter(newAuthData, "authData");
        authData = newAuthData;
    }

    public final boolean isAuthorized() {
        return !authData.isEmpty();
    }

    public final void clear() {
        // Goes through setAuthData, so clearing and setting use the same path.
        setAuthData(new AuthData());
    }
}
