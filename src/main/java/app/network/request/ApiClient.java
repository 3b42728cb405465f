/*
 * Gives ApiManager concrete request tasks. createCall turns a call into a RequestTask that runs on
 * the shared executor with the current token and the retry policy. interceptCall puts a
 * CachingTask around calls that are cacheable and not served from cache. The executor is built
 * from the config on first use and reused after that.
 */
package app.network.request;

import app.cache.CachingTask;
import app.chain.ApiTask;
import app.core.ApiConfig;
import app.core.ApiManager;
import app.core.ResponseMapper;
import app.core.SuperApp;
import app.network.RefScreen;
import app.request.RequestFactory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public class ApiClient extends ApiManager {

    public ApiClient(ApiConfig config) {
        super(config);
        Intrinsics.checkNotNullParameter(config, "config");
        // kotlin.lazy uses synchronized mode by default, so StoreProvider runs at most once even
        // if several threads call getExecutor first at the same time.
        lazyStore = kotlin.LazyKt.lazy(new StoreProvider(config));
    }

    @Override
    protected <T> ApiTask<T> createCall(SuperApp call, ResponseMapper<T> mapper) {
        Intrinsics.checkNotNullParameter(call, "call");
        // The token is read from the LiveData when the task is created, so a later token change
        // does not reach this task.
        return new RequestTask<>(this, getExecutor(), new RequestFactory.Builder().from(call), getConfig().getTokenLiveData().getValue(), getConfig().getRetryPolicy(), mapper);
    }

    @Override
    protected <T> ApiTask<T> interceptCall(SuperApp call, ApiTask<? extends T> chainCall) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(chainCall, "chainCall");
        ApiTask<T> task = super.interceptCall(call, chainCall);
        // Only calls that are cacheable and did not come from cache get the CachingTask, wrapped
        // outside whatever super added.
        if (call.isCacheable() && !call.isFromCache()) {
            task = new CachingTask<>(this, call.getCacheKey(), task);
        }
        return task;
    }

    private final Lazy lazyStore;

    @Override
    public RequestResult getExecutor() {
        return (RequestResult) lazyStore.getValue();
    }

    private static final class StoreProvider extends Lambda implements Function0 {
        private final ApiConfig config;
        StoreProvider(ApiConfig config) {
            super(0);
            this.config = config;
        }
        @Override
        public Object invoke() {
            return new RequestResult(new RefScreen(config));
        }
    }
}
