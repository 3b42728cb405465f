// Stand-in for the maker's sign-in SDK (a cached API call step): keeps no cache, runs the wrapped step.
package app.cache;

import app.chain.ApiTask;
import app.core.ApiManager;

public final class CachingTask<T> extends ApiTask<T> {

    private final String cacheKey;
    private final ApiTask<? extends T> task;

    public CachingTask(ApiManager manager, String cacheKey, ApiTask<? extends T> task) {
        super(manager);
        this.cacheKey = cacheKey;
        this.task = task;
    }

    @Override
    public T call() throws Exception {
        return task.call();
    }
}
