/*
 * RxJava helpers for collecting disposables, disposing them when a lifecycle ends, subscribing
 * with errors routed to ErrorLogger, and reading an Observable's first value synchronously. The
 * subscribe helpers and getOrNull keep errors from escaping: they log them or turn them into null.
 */
package com.vk.core.extensions;

import androidx.lifecycle.LifecycleEventObserver;

import app.logging2.ErrorLogger;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public final class RxExtKt {
    /**
     * The shared error sink for the subscribe helpers below.
     */
    private static final void logThrowable(Throwable it) {
        ErrorLogger.log(it);
    }

    /**
     * A null composite or null disposable makes this a no-op.
     */
    public static final void addToComposite(CompositeDisposable composite, Disposable disposable) {
        if (disposable != null && composite != null) {
            composite.add(disposable);
        }

    }

    /**
     * Returns the same disposable, so calls can be chained after adding it.
     */
    public static final Disposable addTo(Disposable disposable, CompositeDisposable composite) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disposable, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(composite, "composite");
        composite.add(disposable);
        return disposable;
    }

    /**
     * Returns the same disposable so the call can be chained.
     */
    public static final <D extends Disposable> D disposeWhenDestroyed(final D disposable, androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disposable, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        // An owner that is already DESTROYED sends no further events to a new observer, so the
        // disposable is disposed at once instead.
        if (lifecycleOwner.getLifecycle().getCurrentState() != androidx.lifecycle.Lifecycle.State.DESTROYED) {
            lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
                    // Every other lifecycle event is ignored. Disposal happens only on ON_DESTROY.
                    if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                        disposable.dispose();
                    }

                }
            });
        } else {
            disposable.dispose();
        }

        return disposable;
    }

    /**
     * null counts as disposed, so the result is false.
     */
    public static final boolean isNotDisposed(Disposable disposable) {
        return disposable != null && !disposable.isDisposed();
    }

    /**
     * Supplying an onError handler sends failures to ErrorLogger instead of RxJava's global error
     * handler.
     */
    public static final <T> Disposable subscribeOrLog(io.reactivex.rxjava3.core.Observable<T> observable, final kotlin.jvm.functions.Function1<? super T, kotlin.Unit> consumer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observable, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(consumer, "consumer");
        Disposable disposable = observable.subscribe(t -> consumer.invoke(t), error -> RxExtKt.logThrowable(error));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(consumer, ::logThrowable)");
        return disposable;
    }

    /**
     * Same as subscribeOrLog, but for a Single.
     */
    public static final <T> Disposable subscribeSingleOrLog(io.reactivex.rxjava3.core.Single<T> single, final kotlin.jvm.functions.Function1<? super T, kotlin.Unit> consumer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(single, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(consumer, "consumer");
        Disposable disposable = single.subscribe(t -> consumer.invoke(t), error -> RxExtKt.logThrowable(error));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(consumer, ::logThrowable)");
        return disposable;
    }

    /**
     * Any Throwable from blockingFirst() gives null, so null means either a failure or a null result.
     */
    public static final <T> T getOrNull(io.reactivex.rxjava3.core.Observable<T> observable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observable, "<this>");

        Object it;
        try {
            // Blocks the calling thread until the first item arrives or the stream ends. A stream
            // that completes empty throws NoSuchElementException here, which also turns into null.
            it = observable.blockingFirst();
        } catch (Throwable e) {
            it = null;
        }

        return (T)it;
    }
}
