package com.vk.core.extensions;

import androidx.lifecycle.LifecycleEventObserver;

import app.logging2.ErrorLogger;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public final class RxExtKt {
    private static final void logThrowable(Throwable it) {
        ErrorLogger.log(it);
    }

    /**
     * Does nothing if either argument is null.
     */
    public static final void addToComposite(CompositeDisposable composite, Disposable disposable) {
        if (disposable != null && composite != null) {
            composite.b(disposable);
        }

    }

    public static final Disposable addTo(Disposable disposable, CompositeDisposable composite) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disposable, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(composite, "composite");
        composite.b(disposable);
        return disposable;
    }

    /**
     * Disposes at once if the owner is already destroyed, because a new observer would never see
     * ON_DESTROY. Otherwise disposes on ON_DESTROY. Returns the same disposable so calls can be
     * chained.
     */
    public static final <D extends Disposable> D disposeWhenDestroyed(final D disposable, androidx.lifecycle.m_2 lifecycleOwner) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disposable, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        if (lifecycleOwner.getLifecycle().b() != androidx.lifecycle.h_2.c_2.DESTROYED) {
            lifecycleOwner.getLifecycle().a(new LifecycleEventObserver() {
                @Override
                public void b(androidx.lifecycle.m_2 source, androidx.lifecycle.h_2.b_2 event) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
                    if (event == androidx.lifecycle.h_2.b_2.ON_DESTROY) {
                        disposable.k();
                    }

                }
            });
        } else {
            disposable.k();
        }

        return disposable;
    }

    /**
     * True only for a non-null disposable that has not been disposed.
     */
    public static final boolean isNotDisposed(Disposable disposable) {
        return disposable != null && !disposable.o();
    }

    /**
     * Errors are sent to ErrorLogger.log instead of the caller.
     */
    public static final <T> Disposable subscribeOrLog(u00.m_2<T> observable, final kotlin.jvm.functions.Function1<? super T, kotlin.Unit> consumer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observable, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(consumer, "consumer");
        Disposable disposable = observable.j0(t -> consumer.a(t), error -> RxExtKt.logThrowable(error));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(consumer, ::logThrowable)");
        return disposable;
    }

    /**
     * Same as subscribeOrLog, but for a single.
     */
    public static final <T> Disposable subscribeSingleOrLog(u00.t_2<T> single, final kotlin.jvm.functions.Function1<? super T, kotlin.Unit> consumer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(single, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(consumer, "consumer");
        Disposable disposable = single.D(t -> consumer.a(t), error -> RxExtKt.logThrowable(error));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(consumer, ::logThrowable)");
        return disposable;
    }

    /**
     * Any Throwable from e() gives null, so null means either a failure or a null result.
     */
    public static final <T> T getOrNull(u00.m_2<T> observable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observable, "<this>");

        Object it;
        try {
            it = observable.e();
        } catch (Throwable e) {
            it = null;
        }

        return (T)it;
    }
}
