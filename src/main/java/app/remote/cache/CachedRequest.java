package app.remote.cache;

import com.bellalor.core.App;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.util.LifecycleTaskQueue;
import com.bellalor.core.util.Logger2;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Base abstract class that handles caching and listener registration.
 * State machine for managing request lifecycle.
 */
public abstract class CachedRequest<Request, Response> implements RequestRunner.ResponseListener<Response> {
    
    /** Logging tag for debugging */
    private final String logTag = "BRE=" + this;
    
    /** Listener that started each request */
    private final Map<RequestHolder<Response>, WeakReference<RequestRunner.ResponseListener<Response>>> listenersByHolder = new ConcurrentHashMap<>();
    
    /** Listeners that joined an already running request */
    private final List<WeakReference<RequestRunner.ResponseListener<Response>>> pendingListeners = new ArrayList<>();
    
    /** Task-bound listeners that will receive callbacks */
    private final Map<RequestRunner.ResponseListener<Response>, LifecycleTaskQueue> listenerTasks = new ConcurrentHashMap<>();
    
    /** Explicitly registered listeners */
    private final Map<RequestRunner.ResponseListener<Response>, LifecycleTaskQueue> registeredTasks = new ConcurrentHashMap<>();
    
    /** Current state */
    private final AtomicReference<ResultState> state = new AtomicReference<>(new ResultState.IdleState());
    
    /** Tag passed to the progress callbacks */
    private Object tag;
    
    /** Call currently in flight */
    private retrofit2.Call<Response> currentCall;

    /**
     * Get cached response or null if cache should be bypassed.
     * 
     * @param request The request to check cache for
     * @return Cached response or null
     */
    protected abstract RequestRunner.Response2<Response> getCachedResponse(Request request);

    /**
     * Create a new retrofit call for this request type.
     * 
     * @param request The request parameters
     * @param forceExecute Whether this is a forced execution
     * @return Retrofit call instance
     */
    protected abstract retrofit2.Call<Response> createCall(Request request, boolean forceExecute);
    
    /**
     * Called with the body of each successful response.
     * 
     * @param response The response body
     * @param statusCode HTTP status code
     */
    protected abstract void storeResponse(Response response, int statusCode);
    
    /**
     * Check whether a running call should be canceled and restarted instead of joined.
     * 
     * @return true if a running call should be restarted
     */
    protected abstract boolean isDelayed();
    
    /** The last successful response */
    private RequestRunner.Response2<Response> lastResponse;

    /**
     * Reset the state machine back to idle.
     */
    public void resetState() {
        // Only the state is reset; listener maps, holders and pending listeners are kept.
        state.set(new ResultState.IdleState());
    }
    
    /**
     * Register a listener for state updates
     *
     * @param tasksRecord TaskQueue that the listener is bound to
     * @param responseListener Callback for results
     */
    public void registerListener(LifecycleTaskQueue tasksRecord, RequestRunner.ResponseListener<Response> responseListener) {
        // A listener registered while a request is loading or finished gets the current state
        // replayed at once. Idle has nothing to replay.
        registeredTasks.put(responseListener, tasksRecord);
        if (!(this.state.get() instanceof ResultState.IdleState)) {
            postState(this.state.get(), tasksRecord, responseListener);
        }
    }

    /**
     * Remove all listeners from this request.
     */
    public void clearListeners() {
        // The state is reset first. pendingListeners and listenersByHolder are not cleared here.
        resetState();
        for (Map<RequestRunner.ResponseListener<Response>, LifecycleTaskQueue> listenerMap : getListenerMaps()) {
            listenerMap.clear();
        }
    }

    /**
     * Unregister a previously registered listener
     *
     * @param responseListener Listener to remove
     */
    public void unregisterListener(RequestRunner.ResponseListener<Response> responseListener) {
        registeredTasks.remove(responseListener);
    }

    /**
     * Reset the state and remove the listeners bound to a task queue
     *
     * @param tasksRecord TaskQueue whose listeners are removed
     */
    public void cancelTasks(LifecycleTaskQueue tasksRecord) {
        resetState();
        Arrays.stream(getListenerMaps()).forEach(
            listenerMap -> removeTasksFrom(tasksRecord, listenerMap)
        );
    }
    
    /**
     * Get the listener maps that receive state updates
     */
    private Map<RequestRunner.ResponseListener<Response>, LifecycleTaskQueue>[] getListenerMaps() {
        // Order matters: explicitly registered listeners receive every state before request
        // listeners.
        return new Map[]{registeredTasks, listenerTasks};
    }

    /**
     * Remove listeners associated with a specific task queue
     */
    private void removeTasksFrom(LifecycleTaskQueue tasks, Map map) {
        // First drops the holder entries that point to listeners bound to this queue, then drops
        // those listeners from the map.
        map.entrySet().stream().filter(entry -> listenersMatch((Map.Entry) entry, tasks)).forEach(
            entry -> removeHolderEntry((Map.Entry) entry)
        );
        map.entrySet().removeIf(
            entry -> listenersMatch((Map.Entry) entry, tasks)
        );
    }

    /**
     * Remove holder entries whose listener is the key of the given entry
     */
    private void removeHolderEntry(Map.Entry listenerEntry) {
        listenersByHolder.entrySet().removeIf(
            entry -> holderMatchesListener(listenerEntry, entry)
        );
    }

    /**
     * Check if listener belongs to task queue
     */
    private static boolean listenersMatch(Map.Entry entry, LifecycleTaskQueue tasks) {
        return ((LifecycleTaskQueue) entry.getValue()).equals(tasks);
    }

    /**
     * Check if holder matches entry
     */
    private static boolean holderMatchesListener(Map.Entry listenerEntry, Map.Entry holderEntry) {
        return ((RequestRunner.ResponseListener) listenerEntry.getKey()).equals(
            ((WeakReference) holderEntry.getValue()).get());
    }

    /**
     * Store the state and deliver it to one listener through its task queue
     */
    private void postState(ResultState resultState, LifecycleTaskQueue tasksRecord, RequestRunner.ResponseListener<Response> responseListener) {
        // Every delivery also overwrites the shared state, so a dispatch to N listeners sets the
        // same state N times.
        state.set(resultState);
        Logger2.info(logTag, "postState: " + resultState);
        Runnable delivery = () -> deliverState(resultState, responseListener);
        // A null or immediate queue runs delivery synchronously on the caller's thread, so the
        // main-handler post in ImmediateTasksRecord is bypassed on this path.
        if (tasksRecord == null || tasksRecord instanceof ImmediateTasksRecord) {
            delivery.run();
        } else {
            tasksRecord.executeWhenAttached(delivery);
        }
    }

    /**
     * Send state to all registered listeners
     */
    private void dispatchState(ResultState state, Map<RequestRunner.ResponseListener<Response>, LifecycleTaskQueue>[] listenerMaps) {
        for (Map<RequestRunner.ResponseListener<Response>, LifecycleTaskQueue> listenerMap : listenerMaps) {
            for (Map.Entry<RequestRunner.ResponseListener<Response>, LifecycleTaskQueue> taskEntry : listenerMap.entrySet()) {
                RequestRunner.ResponseListener<Response> listener = taskEntry.getKey();
                LifecycleTaskQueue tasksRecord = taskEntry.getValue();
                postState(state, tasksRecord, listener);
            }
        }
    }
    
    /**
     * Deliver state to listener
     */
    private void deliverState(ResultState resultState, RequestRunner.ResponseListener listener) {
        // Idle is never delivered. Loading passes the listener's own isCanceled() as the second
        // progress argument.
        if (resultState instanceof ResultState.LoadingState) {
            listener.showProgress(tag, listener.isCanceled());
        } else if (resultState instanceof ResultState.SuccessState) {
            // On success progress is hidden before onSuccess; on error onFailure runs before
            // hideProgress.
            listener.hideProgress(tag, false);
            listener.onSuccess(((ResultState.SuccessState) resultState).response);
        } else if (resultState instanceof ResultState.ErrorState) {
            ResultState.ErrorState errorState = (ResultState.ErrorState) resultState;
            listener.onFailure(errorState.error, errorState.call);
            listener.hideProgress(tag, false);
        }
    }

    /**
     * Process error response and update state
     */
    @Override
    public void onFailure(RequestRunner.ErrorResult errorResult, retrofit2.Call<Response> call) {
        // In this case nothing is dispatched, no holder is removed and the state is left
        // unchanged.
        if (call != null && call.isCanceled()) {
            return;
        }

        ResultState.ErrorState<Response> errorState = new ResultState.ErrorState<>(errorResult, call);
        dispatchState(errorState, getListenerMaps());

        RequestHolder<Response> requestHolder = (RequestHolder<Response>) errorResult.tag;
        removeCall(requestHolder);
    }

    /**
     * Process successful HTTP response
     */
    @Override
    public final void onSuccess(RequestRunner.Response2<Response> statusReport) {
        // storeResponse runs before listeners see success, so data a subclass stores is already
        // visible in their onSuccess.
        storeResponse(statusReport.body, statusReport.statusCode);
        ResultState.SuccessState<Response> successState = new ResultState.SuccessState<>(statusReport);
        dispatchState(successState, getListenerMaps());

        RequestHolder<Response> requestHolder = (RequestHolder<Response>) statusReport.tag;
        removeCall(requestHolder);
        
        // Set after dispatch and cleanup; subclass caches read it on the next executeRequest.
        lastResponse = statusReport;
    }

    /**
     * Drop the listeners of a finished request and reset the state
     */
    private void removeCall(RequestHolder<Response> requestHolder) {
        // Cleanup is skipped when the holder's call reports isCanceled(), but the state is reset either
        // way.
        if (requestHolder.call == null || !requestHolder.call.isCanceled()) {
            WeakReference<RequestRunner.ResponseListener<Response>> last = listenersByHolder.get(requestHolder);
            if (last != null && last.get() != null) {
                listenerTasks.remove(last.get());
            }
            // Every holder's listener is removed from listenerTasks, not only the one that started
            // this request.
            for (Map.Entry<RequestHolder<Response>, WeakReference<RequestRunner.ResponseListener<Response>>> entry : listenersByHolder.entrySet()) {
                removeListenerEntry(entry);
            }
            // Listeners are removed from listenerTasks, then the pendingListeners list is
            // emptied.
            for (WeakReference<RequestRunner.ResponseListener<Response>> pendingListener : pendingListeners) {
                if (pendingListener.get() != null) {
                    listenerTasks.remove(pendingListener.get());
                }
            }
            pendingListeners.clear();
            listenersByHolder.remove(requestHolder);
            listenersByHolder.keySet().removeIf(holder -> holder.call != null && holder.call.isCanceled());
        }
        state.set(new ResultState.IdleState());
    }

    /**
     * Remove matching listener entry
     */
    private void removeListenerEntry(Map.Entry entry) {
        listenerTasks.entrySet().removeIf(
            taskEntry -> matchesListenerEntry(entry, taskEntry)
        );
    }

    /**
     * Check if task matches listener entry
     */
    private static boolean matchesListenerEntry(Map.Entry entry, Map.Entry taskEntry) {
        return ((RequestRunner.ResponseListener) taskEntry.getKey()).equals(
            ((WeakReference) entry.getValue()).get());
    }

    /**
     * Execute a request and update state machine
     * 
     * @param req Request parameters
     * @param listener Callback for results
     * @param tasksRecord TaskQueue to bind to
     * @param forceExecute Ignore a cached response
     * @param allowConcurrency Cancel a running call and start again
     * @param tag Tag to annotate the request
     */
    public void executeRequest(Request req, RequestRunner.ResponseListener<Response> listener, LifecycleTaskQueue tasksRecord, boolean forceExecute, boolean allowConcurrency, Object tag) {
        Logger2.info(logTag, "executeRequest: " + state.get() + " forceExecuteIfExecuting=" + allowConcurrency + " resetCacheToExecute=" + forceExecute);
        // A single tag is shared by all listeners, so each call replaces the tag for every later
        // delivery.
        this.tag = tag;
        RequestRunner.Response2<Response> result = getCachedResponse(req);
        // Cache hit: only this listener gets Loading then Success, no call is made, and the shared
        // state is restored afterwards.
        if (forceExecute || result == null) {
            if (tasksRecord == null) {
                // A null queue becomes an immediate queue, so postState delivers synchronously.
                tasksRecord = new ImmediateTasksRecord();
            }
            // Only Loading counts as busy; idle, failed or finished requests start a new call.
            boolean active = state.get() instanceof ResultState.IdleState ||
                state.get() instanceof ResultState.ErrorState ||
                state.get() instanceof ResultState.SuccessState;
                
            if (active) {
                listenerTasks.put(listener, tasksRecord);
                dispatchState(new ResultState.LoadingState(), getListenerMaps());
            } else if (allowConcurrency || isDelayed()) {
                if (currentCall != null && !currentCall.isCanceled()) {
                    currentCall.cancel();
                    
                    RequestRunner.ErrorResult cancelError = new RequestRunner.ErrorResult();
                    cancelError.throwable = new IOException("Canceled");
                    cancelError.errorType = cancelError.throwable.getLocalizedMessage();
                    ResultState.ErrorState<Response> errorState = new ResultState.ErrorState<>(cancelError, currentCall);
                    dispatchState(errorState, getListenerMaps());
                }
                listenerTasks.put(listener, tasksRecord);
                dispatchState(new ResultState.LoadingState(), getListenerMaps());
            } else {
                // Join path: no new call. Only this listener gets Loading, and it receives the
                // running call's result through listenerTasks.
                listenerTasks.put(listener, tasksRecord);
                pendingListeners.add(new WeakReference<>(listener));
                postState(new ResultState.LoadingState(), tasksRecord, listener);
                return;
            }
        } else {
            ResultState current = state.get();
            ResultState.SuccessState<Response> cached = new ResultState.SuccessState<>(result);
            postState(new ResultState.LoadingState(), tasksRecord, listener);
            postState(cached, tasksRecord, listener);
            state.compareAndSet(cached, current);
            return;
        }

        RequestRunner.ErrorResult error = null;
        try {
            // allowConcurrency is passed as createCall's forceExecute argument. An exception
            // becomes an ErrorResult instead of propagating.
            currentCall = createCall(req, allowConcurrency);
        } catch (Exception e) {
            Logger2.logException(e);
            currentCall = null;
            error = new RequestRunner.ErrorResult();
            error.throwable = e;
            error.errorType = e.getLocalizedMessage();
        }

        UUID.randomUUID().toString();
        RequestHolder<Response> requestHolder = new RequestHolder<>();
        requestHolder.call = currentCall;
        // Weak reference, so holding a holder never keeps a listener alive.
        listenersByHolder.put(requestHolder, new WeakReference<>(listener));

        // If createCall returned null without throwing, nothing is enqueued and no failure is
        // sent, so the state stays Loading until reset.
        if (currentCall != null) {
            // The holder travels as the tag so onSuccess and onFailure can find it; this instance
            // is the listener.
            new RequestRunner().enqueue(0L, requestHolder, currentCall, false, this);
        } else if (error != null) {
            error.tag = requestHolder;
            // The call is null here, so the early return in onFailure cannot apply.
            onFailure(error, null);
        }
    }

    public RequestRunner.Response2<Response> getLastResponse() {
        return lastResponse;
    }

    @Override
    public void showProgress(Object tag, boolean cancelable) {
        RequestRunner.ResponseListener.super.showProgress(tag, cancelable);
    }

    @Override
    public void hideProgress(Object tag, boolean cancelable) {
        RequestRunner.ResponseListener.super.hideProgress(tag, cancelable);
    }

    @Override
    public boolean isCanceled() {
        return RequestRunner.ResponseListener.super.isCanceled();
    }

    /**
     * State machine states.
     */
    static class ResultState {

        /** Request completed successfully */
        static class SuccessState<Response> extends ResultState {
            RequestRunner.Response2<Response> response;

            public SuccessState(RequestRunner.Response2<Response> response) {
                this.response = response;
            }
        }

        /** Request failed */
        static class ErrorState<Response> extends ResultState {
            RequestRunner.ErrorResult error;
            retrofit2.Call<Response> call;

            public ErrorState(RequestRunner.ErrorResult error, retrofit2.Call<Response> call) {
                this.error = error;
                this.call = call;
            }
        }

        /** In progress */
        static class LoadingState extends ResultState { }
        
        /** Idle/uninitialized */
        static class IdleState extends ResultState { }
    }

    /**
     * Task queue used when none is given; posts to the main handler.
     */
    private static class ImmediateTasksRecord extends LifecycleTaskQueue {

        @Override
        public void executeWhenAttached(Runnable runnable) {
            // postState never calls this for its own instances; it only applies when another
            // caller uses the queue.
            App.mainHandler.post(runnable);
        }
    }

    /**
     * Holds a reference to the Retrofit call
     */
    private static class RequestHolder<Response> {
        /**
         * No equals or hashCode, so each holder is its own map key.
         */
        retrofit2.Call<Response> call;
    }

}
