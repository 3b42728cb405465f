/*
 * Turns a CompoundButton's checked state into an Rx stream of Boolean values. Each subscription
 * creates its own CheckedChangeListener, which is set as the button's checked-change listener,
 * forwards every change to its observer, and clears the listener again on dispose. The button's
 * present state is supplied to the base class through getCurrentValue, and the base class decides
 * whether that value is emitted on subscribe.
 */
package app.events;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.android.MainThreadDisposable;

public final class CheckedChangeObservable extends ViewValueObservable<Boolean> {
    private final CompoundButton compoundButton;

    /**
     * Acts both as the button's listener and as the Disposable handed to the observer, so
     * disposing the subscription also detaches the listener.
     */
    private static final class CheckedChangeListener extends MainThreadDisposable implements CompoundButton.OnCheckedChangeListener {
        private final CompoundButton compoundButton;
        private final Observer<? super Boolean> observer;

        public CheckedChangeListener(CompoundButton compoundButton, Observer<? super Boolean> observer) {
            Intrinsics.checkNotNullParameter(compoundButton, "compoundButton");
            Intrinsics.checkNotNullParameter(observer, "observer");
            this.compoundButton = compoundButton;
            this.observer = observer;
        }

        @Override // MainThreadDisposable
        protected void onDispose() {
            // MainThreadDisposable runs this on the main thread, posting it there if dispose is
            // called from another thread.
            this.compoundButton.setOnCheckedChangeListener(null);
        }

        @Override // android.widget.CompoundButton.OnCheckedChangeListener
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Changes are passed on only while the subscription is not disposed.
            if (!isDisposed()) {
                this.observer.onNext(Boolean.valueOf(isChecked));
            }
        }
    }

    public CheckedChangeObservable(CompoundButton compoundButton) {
        Intrinsics.checkNotNullParameter(compoundButton, "compoundButton");
        this.compoundButton = compoundButton;
    }

    @Override // app.events.ViewValueObservable
    protected void subscribeListener(Observer<? super Boolean> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        CheckedChangeListener checkedChangeListener = new CheckedChangeListener(this.compoundButton, observer);
        // The listener is handed to observer.onSubscribe before it is attached, so onSubscribe always
        // runs before any change can reach onNext.
        observer.onSubscribe(checkedChangeListener);
        // A CompoundButton keeps only one checked-change listener, so subscribing again replaces
        // the listener of an earlier subscription.
        this.compoundButton.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override // app.events.ViewValueObservable
    protected Boolean getCurrentValue() {
        // Read straight from the button at call time, so it reflects any change made before the
        // subscription.
        return Boolean.valueOf(this.compoundButton.isChecked());
    }
}
