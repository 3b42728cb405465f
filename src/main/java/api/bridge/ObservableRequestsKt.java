/*
 * Runs an ApiCall through an ApiManager inside an RxJava Observable. toObservable2 wraps
 * executeRequest in Observable.create. toMainObservable supplies a CancellableCall when none is
 * given, runs the work on the io scheduler and delivers results on the main thread, and the mask
 * overload fills in defaults for omitted arguments. Each subscription brackets the blocking
 * execute with CancellableCall begin and end, maps IOException to a network error, reports
 * failures when asked, and clears the thread's interrupt flag before returning.
 */
package api.bridge;

import com.vk.api.sdk.exceptions.VKApiExecutionException;

import com.vk.api.sdk.internal.ApiCall;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

import java.io.IOException;

import app.core.ApiManager;

import mainthread.MainThreadSchedulers;

import api.ApiRequest;

import api.CancellableCall;

import app.config.RequestErrorReporter;

import background.BackgroundSchedulers;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * Turns an ApiCall into an Observable that executes the call in the emitter callback.
 */
public final class ObservableRequestsKt {

    public static final <R> Observable<R> toObservable2(final ApiCall<R> $this$toObservable, final ApiManager apiManager, final CancellableCall threadHolder, final String method, final boolean logErrors, final ApiRequest<R> request) {
        Intrinsics.checkNotNullParameter($this$toObservable, "<this>");
        Intrinsics.checkNotNullParameter(apiManager, "apiManager");
        Intrinsics.checkNotNullParameter(threadHolder, "threadHolder");
        Intrinsics.checkNotNullParameter(method, "method");

        // Nothing runs until subscription, and each subscriber triggers its own execute call.
        Observable<R> create = Observable.create((emitter) -> ObservableRequestsKt.executeRequest(threadHolder, $this$toObservable, apiManager, method, logErrors, request, emitter));
        Intrinsics.checkNotNullExpressionValue(create, "create { e ->\n        th…rrupted()\n        }\n    }");
        return create;
    }

    /**
     * Each set mask bit replaces one argument with its default: 2 clears threadHolder, 4 makes
     * method empty, 8 turns logErrors off and 16 clears request. For example, mask 6 passes null
     * and "" for threadHolder and method but keeps logErrors and request as given.
     */
    public static Observable toMainObservable(
            final ApiCall $this$toMainObservable,
            final ApiManager apiManager,
            final CancellableCall threadHolder,
            final String method,
            final boolean logErrors,
            final ApiRequest request,
            final int mask,
            final Object signature) {
        return toMainObservable($this$toMainObservable, apiManager, (mask & 2) != 0 ? null : threadHolder, (mask & 4) != 0 ? "" : method, (mask & 8) != 0 ? false : logErrors, (mask & 16) != 0 ? null : request);
    }

    public static final <R> Observable<R> toMainObservable(final ApiCall<R> $this$toMainObservable, final ApiManager apiManager, CancellableCall threadHolder, final String method, final boolean logErrors, final ApiRequest<R> request) {
        Intrinsics.checkNotNullParameter($this$toMainObservable, "<this>");
        Intrinsics.checkNotNullParameter(apiManager, "apiManager");
        Intrinsics.checkNotNullParameter(method, "method");

        // A fresh CancellableCall is made when the caller supplies none, so streams started this
        // way do not share one holder.
        if (threadHolder == null) {
            threadHolder = new CancellableCall();
        }

        CancellableCall safeThreadHolder = (CancellableCall) threadHolder;

        // subscribeOn moves the blocking execute off the subscribing thread, and observeOn
        // delivers onNext, onComplete and onError on the main thread.
        Observable<R> mainThreadStream = toObservable2($this$toMainObservable, apiManager, safeThreadHolder, method, logErrors, request)
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(MainThreadSchedulers.mainThread());

        Intrinsics.checkNotNullExpressionValue(mainThreadStream, "toObservable(apiManager,…dSchedulers.mainThread())");
        return mainThreadStream;
    }

    private static final <R> void executeRequest(
            final CancellableCall $threadHolder,
            final ApiCall<R> $this_toObservable,
            final ApiManager $apiManager,
            final String $method,
            final boolean $logErrors,
            final ApiRequest<R> $request,
            ObservableEmitter e
    ) {
        Intrinsics.checkNotNullParameter($threadHolder, "$threadHolder");
        Intrinsics.checkNotNullParameter($this_toObservable, "$this_toObservable");
        Intrinsics.checkNotNullParameter($apiManager, "$apiManager");
        Intrinsics.checkNotNullParameter($method, "$method");
        Intrinsics.checkNotNullExpressionValue(e, "e");
        // Every begin is matched by an end on both the success path and the failure path, so the
        // holder is released whatever execute does.
        $threadHolder.begin(e);

        try {
            R result;
            try {
                result = $this_toObservable.execute($apiManager);
            } catch (VKApiExecutionException exception) {
                throw exception;
            } catch (IOException e2) {
                Logger.INSTANCE.logError(e2);
                throw ApiRequest.Companion.networkError($apiManager.getConfig().getContext(), $method);
            }

            $threadHolder.end(e);

            // Once the emitter is disposed it gets no events, and the result is simply dropped.
            if (!e.isDisposed()) {
                e.onNext(result);
                e.onComplete();
            }
        } catch (Throwable throwable) {
            try {
                $threadHolder.end(e);

                // tryOnError does nothing when the subscriber has already disposed, instead of
                // routing the error to RxJava's global handler.
                e.tryOnError(throwable);

                if ($logErrors && $request != null) {
                    RequestErrorReporter.INSTANCE.onRequestFailed($request);
                }

                // An interruption is reported only when the stream was already disposed, that is,
                // cancelled by the subscriber, and not for other failures.
                if (e.isDisposed() && $logErrors && (throwable instanceof InterruptedException)) {
                    RequestErrorReporter.INSTANCE.onRequestInterrupted();
                }
            } finally {
                // This sits in finally so the flag is reset even if end, tryOnError or the
                // reporting throws.
                Thread.interrupted();
            }
        }

        // Clears the worker thread's interrupted status
        Thread.interrupted();
    }

}
