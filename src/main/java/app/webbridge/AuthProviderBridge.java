/*
 * Passes each auth value through a caller-supplied function before it is used: the keep-alive flag
 * on its way into the base notifyAuthResult, and the auth data and credentials on their way out of
 * the base getters. The three functions are fixed at construction and must not be null.
 */
package app.webbridge;

import com.vk.auth.api.models.AuthResult;
import com.vk.superapp.api.dto.auth.VkAuthCredentials;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.superapp.SuperAppView;
import app.webapp.AuthData;

public class AuthProviderBridge extends AuthBridgeBase {
    /**
     * Each function receives the base value and returns the value actually used, so an identity
     * function leaves the base behaviour unchanged.
     */
    private final Function1<AuthData, AuthData> authDataProvider;
    private final Function1<VkAuthCredentials, VkAuthCredentials> authCredentialsProvider;
    private final Function1<Boolean, Boolean> keepAliveProvider;

    public AuthProviderBridge(SuperAppView.SuperAppPresenter presenter, Function1<? super AuthData, AuthData> authDataProvider, Function1<? super VkAuthCredentials, VkAuthCredentials> authCredentialsProvider, Function1<? super Boolean, Boolean> keepAliveProvider) {
        super(presenter);
        Intrinsics.checkNotNullParameter(authDataProvider, "authDataProvider");
        Intrinsics.checkNotNullParameter(authCredentialsProvider, "authCredentialsProvider");
        Intrinsics.checkNotNullParameter(keepAliveProvider, "keepAliveProvider");
        // The casts narrow the contravariant parameter types; they hold because each function is
        // only ever called with a value of that exact type.
        this.authDataProvider = (Function1<AuthData, AuthData>) authDataProvider;
        this.authCredentialsProvider = (Function1<VkAuthCredentials, VkAuthCredentials>) authCredentialsProvider;
        this.keepAliveProvider = (Function1<Boolean, Boolean>) keepAliveProvider;
    }

    @Override // app.webbridge.AuthBridgeBase
    protected void notifyAuthResult(AuthResult authResult, boolean keepAlive) {
        Intrinsics.checkNotNullParameter(authResult, "authResult");
        // Example: if the provider always returns false, the base gets keepAlive false even when
        // the caller passed true.
        boolean processedKeepAlive = this.keepAliveProvider.invoke(Boolean.valueOf(keepAlive)).booleanValue();
        super.notifyAuthResult(authResult, processedKeepAlive);
    }

    @Override // app.webbridge.AuthBridgeBase
    public AuthData getAuthData() {
        // The base value is fetched first and handed to the provider, so the provider decides the
        // final auth data from whatever the base returns.
        return this.authDataProvider.invoke(super.getAuthData());
    }

    @Override // app.webbridge.AuthBridgeBase
    protected VkAuthCredentials getAuthCredentials() {
        return this.authCredentialsProvider.invoke(super.getAuthCredentials());
    }
}
