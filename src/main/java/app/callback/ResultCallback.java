/*
 * Delivers a result of type T together with a RequestRunner error result.
 */
package app.callback;

import com.bellalor.core.data.remote.RequestRunner;

public interface ResultCallback<T> {
    void onResult(T data, RequestRunner.ErrorResult error);
}
