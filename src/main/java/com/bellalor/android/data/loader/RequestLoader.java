/*
 * Base for loaders that send one API request and hand its result to every caller. load marks the
 * loader running and calls the subclass's execute. A second load while running either waits for
 * the current result or, when requiresAuth is true, sends again. onSuccess and onError clear the
 * running flag and deliver to the waiting callbacks on App.mainHandler.
 */
package com.bellalor.android.data.loader;

import com.bellalor.android.App;
import com.bellalor.android.data.remote.RequestExecutor;
import com.bellalor.android.util.TasksRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class RequestLoader<Request, Response> extends RequestExecutor.Callback<Response> {
    /**
     * Holds callbacks that joined a running request. The first caller's callback is not kept here;
     * it is passed to execute instead.
     */
    private List<RequestExecutor.Callback> pendingCallbacks = new ArrayList<>();
    private boolean running;
    private TasksRecord tag;

    TasksRecord getTag() {
        return tag;
    }

    public void setTag(TasksRecord tag) {
        this.tag = tag;
    }

    protected abstract void execute(Request request, RequestExecutor.Callback<Response> callback);

    protected abstract boolean requiresAuth();

    public void load(Request request, RequestExecutor.Callback callback) {
        if (!running) {
            running = true;
        } else {
            if (callback != null) callback.onStart();
            // A request is already running: wait for its result unless it may be sent again
            if (!requiresAuth()) {
                addCallback(callback);
                return;
            }
        }

        execute(request, callback);
    }

    @Override
    public void onSuccess(final RequestExecutor.Result<Response> result) {
        running = false;
        // This snapshot holds the waiters present at success time. The posted loop notifies only
        // those still in pendingCallbacks when it runs, so a cancel in between suppresses them,
        // and a null entry is removed without a call.
        final List<RequestExecutor.Callback> waiting = new ArrayList<>(pendingCallbacks);
        App.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Iterator<RequestExecutor.Callback> iter = waiting.iterator();
                while (iter.hasNext()) {
                    RequestExecutor.Callback callback = iter.next();
                    if (pendingCallbacks.remove(callback) && callback != null) {
                        callback.onSuccess(result);
                    }
                    iter.remove();
                }
            }
        });
    }

    @Override
    public void onError(final RequestExecutor.ErrorResult result, final retrofit2.b call) {
        running = false;
        App.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Unlike onSuccess, this walks the live list when the Runnable runs, so callbacks
                // added after the error also receive it.
                Iterator<RequestExecutor.Callback> iter = pendingCallbacks.iterator();
                while (iter.hasNext()) {
                    RequestExecutor.Callback callback = iter.next();
                    if (callback != null) {
                        callback.onError(result, call);
                    }
                    iter.remove();
                }
            }
        });
    }

    public <T> void addCallback(RequestExecutor.Callback<T> callback) {
        pendingCallbacks.add(callback);
    }

    public void cancel() {
        // running is left unchanged; only onSuccess and onError reset it.
        pendingCallbacks.clear();
        tag = null;
    }
}
