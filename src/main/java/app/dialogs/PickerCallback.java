/*
 * Carries the email dialog's state to EmailDialog.applySuccess when a value arrives; accept casts
 * that value to String, so any other type throws ClassCastException.
 */
package app.dialogs;

import app.callback.ValueCallback2;

import app.ui.binding2.CheckEmailBinding;

public final class PickerCallback implements ValueCallback2 {
    public final boolean flag;
    public final CheckEmailBinding target;
    public final EmailDialog.EmailDialogTexts callback;
    public final ContentDialog dialog;
    public final Runnable onDone;
    public PickerCallback(boolean flag, CheckEmailBinding target, EmailDialog.EmailDialogTexts callback, ContentDialog dialog, Runnable onDone) {
        this.flag = flag;
        this.target = target;
        this.callback = callback;
        this.dialog = dialog;
        this.onDone = onDone;
    }
    @Override
    public final void accept(Object value) {
        EmailDialog.applySuccess(flag, target, callback, dialog, onDone, (String) value);
    }
}
