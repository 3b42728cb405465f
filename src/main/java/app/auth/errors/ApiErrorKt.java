/*
 * Classifies VK API failures as transient by checking s() against 103, 1112 and 9; any other
 * throwable, including null, is not transient.
 */
package app.auth.errors;

import com.vk.api.sdk.exceptions.VKApiExecutionException;

public final class ApiErrorKt {
    public static final boolean isTransientApiError(VKApiExecutionException exception) {
        return exception.s() == 103 || exception.s() == 1112 || exception.s() == 9;
    }

    public static final boolean isTransientThrowable(Throwable error) {
        return (error instanceof VKApiExecutionException) && isTransientApiError((VKApiExecutionException) error);
    }
}
