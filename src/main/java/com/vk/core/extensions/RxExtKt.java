package com.vk.core.extensions;

import androidx.lifecycle.LifecycleEventObserver;

import app.logging2.ErrorLogger;
import v00.b_2;
import v00.d_2;

public final class RxExtKt {
    private static final void logThrowable(Throwable it) {
        ErrorLogger.log(it);
    }

    /**
     * Does nothing if either argument is null.
     */
    public static final void addToComposite(b_2 composite, d_2 disposable) {
        if (disposable != null && composite != null) {
            composite.b(disposable);
        }

    }

    public static final d_2 addTo(d_2 disposable, b_2 composite) {
        d20.h_2.f(disposable, "<this>");
        d20.h_2.f(composite, "composite");
        composite.b(disposable);
        return disposable;
    }

    /**
     * Disposes at once if the owner is already destroyed, because a new observer would never see
     * ON_DESTROY. Otherwise disposes on ON_DESTROY. Returns the same disposable so calls can be
     * chained.
     */
    public static final <D extends d_2> D disposeWhenDestroyed(final D disposable, androidx.lifecycle.m_2 lifecycleOwner) {
        d20.h_2.f(disposable, "<this>");
        d20.h_2.f(lifecycleOwner, "lifecycleOwner");
        if (lifecycleOwner.getLifecycle().b() != androidx.lifecycle.h_2.c_2.DESTROYED) {
            lifecycleOwner.getLifecycle().a(new LifecycleEventObserver() {
                @Override
                public void b(androidx.lifecycle.m_2 source, androidx.lifecycle.h_2.b_2 event) {
                    d20.h_2.f(source, "source");
                    d20.h_2.f(event, "event");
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
    public static final boolean isNotDisposed(d_2 disposable) {
        return disposable != null && !disposable.o();
    }

    /**
     * Errors are sent to ErrorLogger.log instead of the caller.
     */
    public static final <T> d_2 subscribeOrLog(u00.m_2<T> observable, final c20.l_2<? super T, s10.s_2> consumer) {
        d20.h_2.f(observable, "<this>");
        d20.h_2.f(consumer, "consumer");
        d_2 disposable = observable.j0(t -> consumer.a(t), error -> RxExtKt.logThrowable(error));
        d20.h_2.e(disposable, "subscribe(consumer, ::logThrowable)");
        return disposable;
    }

    /**
     * Same as subscribeOrLog, but for a single.
     */
    public static final <T> d_2 subscribeSingleOrLog(u00.t_2<T> single, final c20.l_2<? super T, s10.s_2> consumer) {
        d20.h_2.f(single, "<this>");
        d20.h_2.f(consumer, "consumer");
        d_2 disposable = single.D(t -> consumer.a(t), error -> RxExtKt.logThrowable(error));
        d20.h_2.e(disposable, "subscribe(consumer, ::logThrowable)");
        return disposable;
    }

    /**
     * Any Throwable from e() gives null, so null means either a failure or a null result.
     */
    public static final <T> T getOrNull(u00.m_2<T> observable) {
        d20.h_2.f(observable, "<this>");

        Object it;
        try {
            it = observable.e();
        } catch (Throwable e) {
            it = null;
        }

        return (T)it;
    }
}
