/*
 * Base class for Observables of a view's value. Subclasses attach a listener in subscribeListener
 * and report the present value in getCurrentValue. A direct subscription attaches the listener and
 * then emits the current value at once. asObservable returns a stream that emits only later
 * changes.
 */
package app.events;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public abstract class ViewValueObservable<T> extends Observable<T> {
    protected abstract T getCurrentValue();

    protected abstract void subscribeListener(Observer<? super T> observer);

    // Subscribes the listener without emitting the current value first.
    private final class DeferredValueObservable extends Observable<T> {
        public DeferredValueObservable() {
        }

        @Override // Observable
        protected void subscribeActual(Observer<? super T> observer) {
            Intrinsics.checkNotNullParameter(observer, "observer");
            ViewValueObservable.this.subscribeListener(observer);
        }
    }

    @Override // Observable
    protected void subscribeActual(Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        subscribeListener(observer);
        // Emitted after the listener is attached, so the observer has already received onSubscribe
        // before this onNext.
        observer.onNext(getCurrentValue());
    }

    public final Observable<T> asObservable() {
        return new DeferredValueObservable();
    }
}
