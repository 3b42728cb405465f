package app.events;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import u00.r_2;

import r00.b_2;

/**
 * Emits a CompoundButton's checked state. A subscription first gets the current state, then each
 * later change.
 */
public final class CheckedChangeObservable extends ViewValueObservable<Boolean> {
    private final CompoundButton compoundButton;

    private static final class CheckedChangeListener extends b_2 implements CompoundButton.OnCheckedChangeListener {
        private final CompoundButton compoundButton;
        private final r_2<? super Boolean> observer;

        public CheckedChangeListener(CompoundButton compoundButton, r_2<? super Boolean> observer) {
            Intrinsics.checkNotNullParameter(compoundButton, "compoundButton");
            Intrinsics.checkNotNullParameter(observer, "observer");
            this.compoundButton = compoundButton;
            this.observer = observer;
        }

        @Override // r00.b_2
        protected void a() {
            // Clears whatever checked-change listener the button holds, not only this one.
            this.compoundButton.setOnCheckedChangeListener(null);
        }

        @Override // android.widget.CompoundButton.OnCheckedChangeListener
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Changes are passed on only while o() returns false.
            if (!o()) {
                this.observer.c(Boolean.valueOf(isChecked));
            }
        }
    }

    public CheckedChangeObservable(CompoundButton compoundButton) {
        Intrinsics.checkNotNullParameter(compoundButton, "compoundButton");
        this.compoundButton = compoundButton;
    }

    @Override // app.events.ViewValueObservable
    protected void subscribeListener(r_2<? super Boolean> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        CheckedChangeListener checkedChangeListener = new CheckedChangeListener(this.compoundButton, observer);
        // The listener is handed to observer.b before it is attached, so observer.b always runs
        // before any change can reach c.
        observer.b(checkedChangeListener);
        // A CompoundButton keeps a single checked-change listener, so this replaces any listener
        // set earlier, including one from another subscription.
        this.compoundButton.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override // app.events.ViewValueObservable
    protected Boolean getCurrentValue() {
        return Boolean.valueOf(this.compoundButton.isChecked());
    }
}
