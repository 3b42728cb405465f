/*
 * Runs an ApiTask on the manager, adding retry handling only when the call asks for retries.
 */
package app.network.request;

import app.chain.ApiTask;
import app.chain.EventManager;
import app.chain.RetryTask;
import app.core.ApiManager;
import app.http.HttpUrlPostCall;
import kotlin.jvm.internal.Intrinsics;

public final class ChainExecutor {

    public static <T> T execute(ApiManager apiManager, HttpUrlPostCall call, ApiTask<? extends T> apiTask) {
        Intrinsics.checkNotNullParameter(apiManager, "<this>");
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(apiTask, "chainCall");
        // With a nonzero retry count, the task is wrapped twice, first in a RetryTask and then in
        // an EventManager that uses the manager's dispatcher. A count of zero runs the task
        // unchanged.
        if (call.getRetryCount() != 0) {
            apiTask = new RetryTask<>(apiManager, call.getRetryCount(), apiTask);
        }
        return apiManager.run(call.getRetryCount() != 0
                ? new EventManager<>(apiManager, call.getRetryCount(), apiTask, apiManager.getDispatcher()) : apiTask);
    }
}
