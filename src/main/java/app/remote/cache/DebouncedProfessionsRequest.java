/*
 * Runs the professions lookup through the cached base request. Each search with a non-empty query
 * waits 1700 ms before it runs, and a search without a query reuses the last response for up to 24
 * hours. The delayed flag, recomputed from the query, makes a query search skip the cache and
 * cancel a running call rather than join it. DelayedFetch later calls the base directly, so its
 * run is not delayed a second time.
 */
package app.remote.cache;

import android.os.Handler;
import android.os.Looper;

import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.ProfessionsRequest;
import com.bellalor.core.data.remote.model.response.ProfessionsResponse;
import com.bellalor.core.util.LifecycleTaskQueue;
import com.bellalor.core.util.TextHelper;

import java.util.concurrent.TimeUnit;

public class DebouncedProfessionsRequest extends CachedRequest<ProfessionsRequest, ProfessionsResponse> {
    
    /**
     * Last call built by createCall, kept so cancelPendingFetch can cancel it.
     */
    retrofit2.Call<ProfessionsResponse> call;
    /**
     * Every delayed fetch is posted here on the main thread; removing callbacks with a null token
     * drops all of them at once.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    DelayedFetch pendingFetch;
    boolean delayed;
    private static final long CACHE_DURATION_MILLIS = TimeUnit.HOURS.toMillis(24);
    
  /**
   * Does nothing when no fetch is waiting; otherwise it also cancels the last created call, even
   * one already running.
   */
  private void cancelPendingFetch() {
        if (pendingFetch != null) {
            if (call != null) {
                call.cancel();
            }
            handler.removeCallbacksAndMessages(null);
            pendingFetch = null;
        }
    }
    
    @Override
    public void resetState() {
        super.resetState();
        // Base clearListeners and cancelTasks call resetState, so dropping listeners also drops a
        // pending debounced fetch. A finished request resets only the state and keeps it.
        cancelPendingFetch();
    }
    
    @Override
    public void executeRequest(ProfessionsRequest request, RequestRunner.ResponseListener<ProfessionsResponse> listener, LifecycleTaskQueue taskQueue, boolean forceExecute, boolean allowConcurrency, Object tag) {
        // Each new request restarts the wait: a call at t=0 with query "a" and another at t=500 ms
        // with "ab" leave only the second, which runs at t=2200 ms.
        cancelPendingFetch();
        
        delayed = !TextHelper.isEmpty2(request.query);
        
        if (delayed) {
            pendingFetch = new DelayedFetch(request, listener, taskQueue, forceExecute, allowConcurrency, tag);
            handler.postDelayed(pendingFetch, 1700L);
        } else {
            cancelPendingFetch();
            super.executeRequest(request, listener, taskQueue, forceExecute, allowConcurrency, tag);
        }
    }
    
    @Override
    protected RequestRunner.Response2<ProfessionsResponse> getCachedResponse(ProfessionsRequest request) {
        // Set again here because the base calls this first; a query search returns null, so it
        // always goes to the network.
        delayed = !TextHelper.isEmpty2(request.query);
        if (delayed) {
            return null;
        }
        // Age is the current time minus the stored timestamp, so with 24 hours of
        // CACHE_DURATION_MILLIS a response read 23 hours later is reused and one read after 25
        // hours is fetched again.
        if (getLastResponse() != null && System.currentTimeMillis() - getLastResponse().timestamp < CACHE_DURATION_MILLIS) {
            return getLastResponse();
        }
        return null;
    }
    
    @Override
    public retrofit2.Call<ProfessionsResponse> createCall(ProfessionsRequest request, boolean allowConcurrency) {
        call = ApiServiceProvider.getService().getProfessions(
            request.query,
            request.categoryId,
            request.professionSphereId,
            request.chosenForSphere,
            request.popular,
            request.limit
        );
        return call;
    }
    
    @Override
    protected void storeResponse(ProfessionsResponse response, int statusCode) {
        // No additional storage needed
    }
    
    @Override
    public void onFailure(RequestRunner.ErrorResult result, retrofit2.Call<ProfessionsResponse> call) {
        super.onFailure(result, call);
    }
    
    @Override
    protected boolean isDelayed() {
        return delayed;
    }
    
    /**
     * Captures one executeRequest call so it can run after the delay; resetCache holds the
     * caller's forceExecute and forceExecute holds allowConcurrency, and run passes them back in
     * those same positions.
     */
    private class DelayedFetch implements Runnable {
        
        ProfessionsRequest request;
        RequestRunner.ResponseListener<ProfessionsResponse> listener;
        LifecycleTaskQueue tasksRecord;
        boolean resetCache;
        boolean forceExecute;
        Object tag;
        
        public DelayedFetch(ProfessionsRequest request, RequestRunner.ResponseListener<ProfessionsResponse> listener, LifecycleTaskQueue tasksRecord, boolean resetCache, boolean forceExecute, Object tag) {
            this.request = request;
            this.listener = listener;
            this.tasksRecord = tasksRecord;
            this.resetCache = resetCache;
            this.forceExecute = forceExecute;
            this.tag = tag;
        }
        
        @Override
        public void run() {
            DebouncedProfessionsRequest.super.executeRequest(request, listener, tasksRecord, resetCache, forceExecute, tag);
        }
    }
}
