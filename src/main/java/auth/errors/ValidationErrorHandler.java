package auth.errors;

import android.content.Context;

import app.superapp.api.AppServices;

import app.auth2.AnalyticsKt;
import app.auth2.ExtendTokenManager;

import com.vk.api.sdk.exceptions.VKApiExecutionException;

import d20.h_2;

import app.core.ApiManager;
import app.core.ApiErrorHandler;

import org.jetbrains.annotations.NotNull;

public final class ValidationErrorHandler extends ApiErrorHandler {
    public ValidationErrorHandler(@NotNull Context context) {
        super(context);
        h_2.f(context, "context");
    }

    @Override
    public void handleApiError(@NotNull VKApiExecutionException exception, @NotNull ApiManager apiManager) throws VKApiExecutionException {
        h_2.f(exception, "ex");
        h_2.f(apiManager, "apiManager");
        // Recovers only when this check passes and a partial extension returns a result while
        // services are enabled. Every other path rethrows the original exception.
        if (exception.T() && !exception.x().isEmpty()) {
            String userId = exception.j();
            // Falls back to the configured user id when the exception carries none.
            String str = userId != null ? userId : apiManager.getConfig().getUserId();
            ExtendTokenManager.ExtendResult result = ExtendTokenManager.instance.extendPartial(getContext(), str, exception.x());
            if (result != null && AppServices.getInstance().isEnabled()) {
                // Mask 2: the trailing argument takes its default value
                AnalyticsKt.onTokenExtended(AnalyticsKt.INSTANCE, result.getAccessToken(), null, 2, null);
                apiManager.setAccessToken(result.getAccessToken(), null);
                // Returning here skips the rethrow, so the caller never sees the error.
                return;
            }
        }
        throw exception;
    }
}
