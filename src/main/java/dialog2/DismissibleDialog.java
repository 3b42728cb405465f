/*
 * Dialog fragment that reports its visibility to an optional DismissListener and registers a
 * callback with PayIcons.INSTANCE while it is shown. show sets up the shown state. The three
 * dismiss paths all lead into dismissOnce, which a flag limits to one run per show. A show skipped
 * because state is saved changes nothing.
 */
package dialog2;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import themes.DismissCallbacks;
import themes.PayIcons;

public abstract class DismissibleDialog extends AppCompatDialogFragment {

    /**
     * The same callback instance is added on show and removed on dismiss, so the removal matches
     * the object that was added.
     */
    private final DismissCallbacks.Callback dismissCallback = new DismissCallbackAdapter(this);
    private DismissListener listener;
    /**
     * Reset to false after each successful show and set to true by the first dismiss path that
     * follows.
     */
    private boolean dismissed;

    /**
     * dismiss, dismissAllowingStateLoss and onDismiss all call this; the flag limits onHidden and callback removal to once
     * per show.
     */
    private final void dismissOnce() {
        if (this.dismissed) {
            return;
        }
        this.dismissed = true;
        DismissListener dismissListener = this.listener;
        if (dismissListener != null) {
            dismissListener.onHidden();
        }
        PayIcons.INSTANCE.removeCallback(this.dismissCallback);
    }

    @Override
    public void dismiss() {
        // The fragment's own dismissal runs first; if onDismiss then also calls dismissOnce, the
        // flag makes that second call do nothing.
        super.dismiss();
        dismissOnce();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        dismissOnce();
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        Intrinsics.checkNotNullParameter(fm, "manager");
        // When fm.isStateSaved() is true nothing happens: no show, no onShown, no callback.
        if (fm.isStateSaved()) {
            return;
        }
        // The flag is reset only after super.show returns, so the next dismissal reports onHidden
        // again.
        super.show(fm, tag);
        this.dismissed = false;
        DismissListener dismissListener = this.listener;
        if (dismissListener != null) {
            dismissListener.onShown();
        }
        PayIcons.INSTANCE.addCallback(this.dismissCallback);
    }

    protected final DismissListener getListener() {
        return this.listener;
    }

    protected final void setListener(DismissListener dismissListener) {
        this.listener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        dismissOnce();
    }

    public interface DismissListener {
        void onHidden();

        void onShown();
    }
}
