/*
 * API error handler that tries to recover from an error by partially extending the user's token,
 * and sets the new access token on the ApiManager. If recovery does not happen, the original
 * exception is rethrown to the caller.
 */
package auth.errors;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.superapp.api.AppServices;

import app.auth2.AnalyticsKt;
import app.auth2.ExtendTokenManager;

import com.vk.api.sdk.exceptions.VKApiExecutionException;


import app.core.ApiManager;
import app.core.ApiErrorHandler;

import org.jetbrains.annotations.NotNull;

public final class ValidationErrorHandler extends ApiErrorHandler {
    public ValidationErrorHandler(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Returns normally only when a token extension succeeds. Every other path throws the same
     * exception it received.
     */
    @Override
    public void handleApiError(@NotNull VKApiExecutionException exception, @NotNull ApiManager apiManager) throws VKApiExecutionException {
        Intrinsics.checkNotNullParameter(exception, "ex");
        Intrinsics.checkNotNullParameter(apiManager, "apiManager");
        // Extension is tried only when T() is true and x() is non-empty, and x() is also what is
        // passed to extendPartial.
        if (exception.T() && !exception.x().isEmpty()) {
            String userId = exception.j();
            // The user id carried by the exception takes priority, and the ApiManager's configured
            // user id is the fallback.
            String str = userId != null ? userId : apiManager.getConfig().getUserId();
            ExtendTokenManager.ExtendResult result = ExtendTokenManager.instance.extendPartial(getContext(), str, exception.x());
            // The new token is used only if AppServices is enabled as well. A non-null result is
            // dropped and the exception rethrown while it is disabled.
            if (result != null && AppServices.getInstance().isEnabled()) {
                // Mask 2: the trailing argument takes its default value
                AnalyticsKt.onTokenExtended(AnalyticsKt.INSTANCE, result.getAccessToken(), null, 2, null);
                // Setting the token last means the analytics event is recorded before the
                // ApiManager starts using the new token.
                apiManager.setAccessToken(result.getAccessToken(), null);
                return;
            }
        }
        throw exception;
    }
}
