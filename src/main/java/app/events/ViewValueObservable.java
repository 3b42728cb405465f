package app.events;

import kotlin.jvm.internal.Intrinsics;

import u00.m_2;
import u00.r_2;

public abstract class ViewValueObservable<T> extends m_2<T> {
    protected abstract T getCurrentValue();

    protected abstract void subscribeListener(r_2<? super T> observer);

    // Subscribes the listener without emitting the current value first.
    private final class DeferredValueObservable extends m_2<T> {
        public DeferredValueObservable() {
        }

        @Override // u00.m_2
        protected void l0(r_2<? super T> observer) {
            Intrinsics.checkNotNullParameter(observer, "observer");
            ViewValueObservable.this.subscribeListener(observer);
        }
    }

    @Override // u00.m_2
    protected void l0(r_2<? super T> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        subscribeListener(observer);
        // Sent after subscribeListener has attached the listener, so a change made in between is
        // emitted before this snapshot.
        observer.c(getCurrentValue());
    }

    /**
     * Returns a new observable on each call. Its subscribers get later changes only, never the
     * current value.
     */
    public final m_2<T> asObservable() {
        return new DeferredValueObservable();
    }
}
