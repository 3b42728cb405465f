package dialog;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Holds the progress dialog of one subscription. The dialog is made by the provider and shown
 * only after the delay; a dismiss before then cancels the pending show. Cancelling the dialog
 * disposes the subscription. Show and dismiss may be called from any thread; the work runs on
 * the main thread in call order.
 */
public final class DialogHolder {

    private final Function0<? extends ProgressHandle> dialogProvider;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable showTask = this::showNow;
    private ProgressHandle dialog;
    private Disposable disposable;
    private boolean dismissed;

    public DialogHolder(Function0<? extends ProgressHandle> dialogProvider) {
        this.dialogProvider = dialogProvider;
    }

    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    public void show(long delay) {
        handler.post(() -> {
            dismissed = false;
            handler.removeCallbacks(showTask);
            handler.postDelayed(showTask, delay);
        });
    }

    /**
     * Safe to call more than once: later calls find nothing left to cancel or dismiss.
     */
    public void dismiss() {
        handler.post(() -> {
            dismissed = true;
            handler.removeCallbacks(showTask);
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        });
    }

    private void showNow() {
        if (dismissed || dialog != null) {
            return;
        }
        dialog = dialogProvider.invoke();
        dialog.setCancelListener(handle -> {
            if (disposable != null) {
                disposable.dispose();
            }
            dismiss();
            return Unit.INSTANCE;
        });
        dialog.show();
    }
}
