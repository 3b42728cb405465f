/*
 * Delivers one page of a list, whether more items remain, and any request error.
 */
package app.callback;

import java.util.List;

import com.bellalor.core.data.remote.RequestRunner;

public interface ListResultCallback<T> {
    void onListResult(List<T> list, boolean hasMore, RequestRunner.ErrorResult error);
}
