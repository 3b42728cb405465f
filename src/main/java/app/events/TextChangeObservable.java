/*
 * Turns edits of a TextView into an Rx stream of TextChangeData. Each subscription adds its own
 * TextChangeListener as a text watcher, and disposing the subscription removes that watcher.
 * onTextChanged packs the view, the text and the edited range into a TextChangeData for the
 * observer. getCurrentValue builds the same kind of record from the whole current text, with all
 * offsets zero.
 */
package app.events;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.android.MainThreadDisposable;

public final class TextChangeObservable extends ViewValueObservable<TextChangeData> {
    private final TextView view;

    /**
     * Serves as both the TextWatcher and the observer's Disposable; addTextChangedListener accepts
     * many watchers, so several subscriptions can watch one view at once.
     */
    public static final class TextChangeListener extends MainThreadDisposable implements TextWatcher {
        private final Observer<? super TextChangeData> observer;
        private final TextView view;

        public TextChangeListener(TextView view, Observer<? super TextChangeData> observer) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(observer, "observer");
            this.view = view;
            this.observer = observer;
        }

        @Override // MainThreadDisposable
        protected void onDispose() {
            // Removes only this watcher; other watchers on the view stay attached.
            this.view.removeTextChangedListener(this);
        }

        // Strips spans that change text metrics from the edited text.
        @Override // android.text.TextWatcher
        public void afterTextChanged(Editable editable) {
            Intrinsics.checkNotNullParameter(editable, "editable");
            // getSpans over the range 0 to length returns every MetricAffectingSpan in the text,
            // including its subclasses. Each one is removed on every edit, with no check of
            // whether the subscription is disposed.
            for (MetricAffectingSpan metricAffectingSpan : editable.getSpans(0, editable.length(), MetricAffectingSpan.class)) {
                editable.removeSpan(metricAffectingSpan);
            }
        }

        @Override // android.text.TextWatcher
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Nothing is emitted before a change; only the null check on s runs here.
            Intrinsics.checkNotNullParameter(s, "s");
        }

        @Override // android.text.TextWatcher
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Intrinsics.checkNotNullParameter(s, "s");
            // Emits only while the subscription is not disposed.
            if (!isDisposed()) {
                this.observer.onNext(TextChangeData.Companion.create(this.view, s, start, before, count));
            }
        }
    }

    public TextChangeObservable(TextView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    @Override // app.events.ViewValueObservable
    protected void subscribeListener(Observer<? super TextChangeData> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        TextChangeListener textChangeListener = new TextChangeListener(this.view, observer);
        observer.onSubscribe(textChangeListener);
        this.view.addTextChangedListener(textChangeListener);
    }

    @Override // app.events.ViewValueObservable
    protected TextChangeData getCurrentValue() {
        TextChangeData.Companion companion = TextChangeData.Companion;
        TextView textView = this.view;
        CharSequence text = textView.getText();
        Intrinsics.checkNotNullExpressionValue(text, "view.text");
        // Passes zero for start, before and count because this snapshot of the full text comes
        // from no edit.
        return companion.create(textView, text, 0, 0, 0);
    }
}
