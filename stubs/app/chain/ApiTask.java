// Stand-in for the maker's sign-in SDK (one step of an API call): a step gives its result or throws.
package app.chain;

import app.core.ApiManager;

public abstract class ApiTask<T> {

    protected final ApiManager manager;

    protected ApiTask(ApiManager manager) {
        this.manager = manager;
    }

    public abstract T call() throws Exception;
}
