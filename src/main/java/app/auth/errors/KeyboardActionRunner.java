/*
 * Runs an action after the keyboard is reported shown, posting it through the given view's message
 * queue. Register it with ImeHeightTracker.addObserver to receive events.
 */
package app.auth.errors;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KeyboardActionRunner implements ImeHeightTracker.KeyboardListener {
    private final Function0<Unit> action;
    private final View view;
    private final Runnable runnable = () -> KeyboardActionRunner.runAction(KeyboardActionRunner.this);

    public KeyboardActionRunner(View view, Function0<Unit> action) {
        this.view = view;
        this.action = action;
    }

    private static void runAction(KeyboardActionRunner runner) {
        runner.action.invoke();
    }

    @Override
    public void onImeHidden() {
    }

    @Override
    public void onImeShown(int i) {
        View view = this.view;
        if (view != null) {
            // Removing the pending runnable first means several show events before it runs still
            // lead to a single run. A null view means the action never runs.
            view.removeCallbacks(this.runnable);
        }
        View postView = this.view;
        if (postView != null) {
            postView.post(this.runnable);
        }
    }
}
