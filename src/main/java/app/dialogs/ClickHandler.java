/*
 * Holds the state captured for the email dialog's submit button and, on each click, passes all of
 * it plus the clicked view to EmailDialog.submitEmail. Every field is final and set once by the
 * constructor, so repeated clicks reuse the same dialog, binding, callbacks and request.
 */
package app.dialogs;

import android.view.View;

import com.bellalor.core.data.remote.model.request.UserRequest;
import com.bellalor.core.ui.activity.BaseActivity;

import java.util.concurrent.atomic.AtomicReference;

import app.callback.ValueCallback2;
import app.callback.TripleCallback;

import app.ui.binding2.CheckEmailBinding;

public final class ClickHandler implements View.OnClickListener {
    public final CheckEmailBinding binding;
    public final ValueCallback2 onResult;
    public final BaseActivity activity;
    public final boolean isRecruiter;
    /**
     * One AtomicReference object is passed through unchanged, so submitEmail and any other holder
     * of it see the same current value.
     */
    public final AtomicReference pendingResult;
    public final boolean isCandidate;
    public final String source;
    public final boolean isEnabled;
    public final ContentDialog dialog;
    public final Runnable onClose;
    public final UserRequest request;
    public final ValueCallback2 onSuccess;
    public final TripleCallback listener;
    public final ValueCallback2 onFailure;
    public ClickHandler(CheckEmailBinding binding, ValueCallback2 onResult, BaseActivity activity, boolean isRecruiter, AtomicReference pendingResult, boolean isCandidate, String source, boolean isEnabled, ContentDialog dialog, Runnable onClose, UserRequest request, ValueCallback2 onSuccess, TripleCallback listener, ValueCallback2 onFailure) {
        this.binding = binding;
        this.onResult = onResult;
        this.activity = activity;
        this.isRecruiter = isRecruiter;
        this.pendingResult = pendingResult;
        this.isCandidate = isCandidate;
        this.source = source;
        this.isEnabled = isEnabled;
        this.dialog = dialog;
        this.onClose = onClose;
        this.request = request;
        this.onSuccess = onSuccess;
        this.listener = listener;
        this.onFailure = onFailure;
    }
    @Override
    public final void onClick(View view) {
        // The argument order must match submitEmail's parameters; the three ValueCallback2 fields
        // share one type and so do the three booleans, so swapping two of them would still
        // compile.
        EmailDialog.submitEmail(binding, onResult, activity, isRecruiter, pendingResult, isCandidate, source, isEnabled, dialog, onClose, request, onSuccess, listener, onFailure, view);
    }
}
