package toasts;

import android.widget.Toast;

/**
 * The toast shown last by ViewUtils.showToast; BaseActivity cancels it on the next touch.
 */
public final class ToastHolder {

    public static Toast toast;

    private ToastHolder() {
    }
}
