// Stand-in for the maker's sign-in SDK (the step that sends an API call): the maker's API is not reached, so it fails as if offline.
package app.network.request;

import java.io.IOException;

import app.chain.ApiTask;
import app.core.ApiConfig;
import app.core.ApiManager;
import app.core.ResponseMapper;
import app.request.RequestFactory;

public final class RequestTask<T> extends ApiTask<T> {

    public RequestTask(ApiManager manager, RequestResult executor, RequestFactory request, String accessToken, ApiConfig.RetryPolicy retryPolicy, ResponseMapper<T> mapper) {
        super(manager);
    }

    @Override
    public T call() throws IOException {
        throw new IOException("offline");
    }
}
