package app.util3;

import com.vk.api.sdk.exceptions.VKApiExecutionException;

import java.io.IOException;

/**
 * Any other throwable, including null, is not treated as a network error.
 */
public final class NetworkErrorsKt {
    // API errors with code -1 and any I/O failure count as network errors.
    public static final boolean isNetworkError(Throwable th) {
        return ((th instanceof VKApiExecutionException) && ((VKApiExecutionException) th).getCode() == -1) || (th instanceof IOException);
    }
}
