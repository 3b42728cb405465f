/*
 * Shows a full-screen white dialog where the user types a code, and checks that the trimmed text
 * has at least three characters. A failing code shows an error on the field and is reported to
 * onError. A valid code goes to the caller's TripleCallback together with a continuation and the
 * dialog, so the caller decides when, if ever, to continue. The continuation leads to
 * applyCodeSuccess, which swaps the input container for the success layout when showSuccessLayout
 * is set. The click and editor handlers are static methods wired up in show, and they reach the
 * instance method bindTexts through the single INSTANCE.
 */
package app.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.ui.binding2.CodeAppliedBinding;

import app.callback.TripleCallback;
import app.callback.ValueCallback2;

import com.bellalor.core.App;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewExtensionsKt;
import com.bellalor.core.util.ViewUtils;

import app.resources3.IconIds;
import app.resources3.StringRes;

public final class CodeDialog {
    /**
     * Sole instance, since the constructor is private; the static success handler calls bindTexts
     * through it.
     */
    public static final CodeDialog INSTANCE = new CodeDialog();

    private CodeDialog() {
    }

    /**
     * Shows the code input dialog.
     **/
    public final void show(BaseActivity activity,
                           CodeDialogTexts dialogTextsListener,
                           boolean showSuccessLayout,
                           TripleCallback<String, ValueCallback2<String>, ContentDialog> showSuccessLayoutRunnable,
                           Runnable closeRunnable,
                           Runnable backRunnable,
                           ValueCallback2<String> onError) {

        CodeAppliedBinding binding = CodeAppliedBinding.inflate(activity.getLayoutInflater());
        final ContentDialog codeDialog = new ContentDialog(activity, binding.getRoot());
        codeDialog.enableEdgeToEdge();
        codeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // The dialog is shown first; everything after this only sets visibility, texts and
        // listeners on the inflated binding.
        codeDialog.show();

        binding.toolbar.setNavigationIcon(IconIds.navigationIcon);
        binding.toolbar.setNavigationOnClickListener(
                (v) -> dismissOnNavigate(codeDialog, backRunnable, v));

        // The dialog starts in the input state, with the success layout hidden and the toolbar and
        // content container shown.
        ViewExtensionsKt.hide(binding.codeAppliedLayout);
        ViewExtensionsKt.show(binding.toolbarAndContentContainer);

// focused edittext and show soft keyboard
        ViewUtils.focusAndShowKeyboard(binding.codeEditText);

// bind
        bindTexts(null,
                binding.textTextView,
                binding.successTitleTextView,
                binding.successDescTextView,
                binding.successButton,
                dialogTextsListener);

// listeners
        final ValueCallback2<String> showSuccessLayoutCallback = (code) ->
                applyCodeSuccess(showSuccessLayout, codeDialog, binding, dialogTextsListener, code);

        // Callback present when text was changed
        ViewUtils.setOnTextChangedAction(binding.codeEditText, () -> clearCodeError(binding));

        // Next runs validation; showSuccessLayoutCallback, built just above, is what the caller's
        // callback later receives wrapped as its continuation.
        binding.nextButton.setOnClickListener((v) -> validateCode(binding,
                onError,
                codeDialog,
                showSuccessLayoutRunnable,
                showSuccessLayoutCallback,
                v));

// configure editText
        binding.codeEditText.setOnEditorActionListener((v, actionId, event) ->
                onCodeEditorAction(binding, v, actionId, event));

        // Dismisses the dialog first and then runs closeRunnable, when one is given.
        binding.successButton.setOnClickListener((v) -> dismissOnButton(codeDialog, closeRunnable, v));
    }

    /**
     * Supplies the dialog texts. description is called with null on the first binding and with the
     * entered code after success, even though its parameter is named email.
     */
    public interface CodeDialogTexts {
        String title();

        String description(String email);

        String successTitle();

        String successButtonText();
    }

    /**
     * Toolbar navigation dismisses first and then runs backRunnable, so the callback runs after
     * the dialog has closed.
     */
    private static final void dismissOnNavigate(ContentDialog codeDialog, Runnable backRunnable, View v) {
        codeDialog.dismiss();
        if (backRunnable != null) {
            backRunnable.run();
        }
    }

    /**
     * Reached only through the continuation handed to the caller. When showSuccessLayout is false
     * it does nothing, and the dialog stays open in the input state.
     */
    private static final void applyCodeSuccess(boolean showSuccessLayout, ContentDialog codeDialog, CodeAppliedBinding binding, CodeDialogTexts dialogTextsListener, String code) {
        if (showSuccessLayout) {
            // The keyboard is hidden before the containers are swapped, so it does not stay open
            // over the success view.
            ViewUtils.hideKeyboardForView(codeDialog.getContentView());
            ViewExtensionsKt.hide(binding.toolbarAndContentContainer);
            ViewExtensionsKt.show(binding.codeAppliedLayout);

// bind texts
            INSTANCE.bindTexts(code,
                    binding.textTextView,
                    binding.successTitleTextView,
                    binding.successDescTextView,
                    binding.successButton,
                    dialogTextsListener);
        }
    }

    /**
     * Runs on every text change, so an error set by validateCode disappears as soon as the user
     * edits the field.
     */
    private static final void clearCodeError(CodeAppliedBinding binding) {
        binding.codeInputLayout.setErrorEnabled(false);
    }

    private static final void validateCode(CodeAppliedBinding binding, ValueCallback2 onError, ContentDialog codeDialog,
                                           TripleCallback showSuccessLayoutRunnable, ValueCallback2 showSuccessLayoutCallback, View v) {
        // Clears any error left by an earlier attempt before the new check.
        binding.codeInputLayout.setErrorEnabled(false);

        // nullToEmpty lets the checks below work on a null Editable.
        final String code = TextHelper.nullToEmpty(binding.codeEditText.getText());
        // The trimmed length must be at least 3. For example, " 12 " trims to "12", length 2, and
        // is rejected, while "abc" passes. The untrimmed code is what gets passed on.
        if (!TextUtils.isEmpty(code) && code.trim().length() >= 3) {
            ViewUtils.hideKeyboardForView(codeDialog.getContentView());
            // Without a caller callback, a valid code only hides the keyboard and nothing else
            // happens.
            if (showSuccessLayoutRunnable != null) {
                // The caller gets the code, a continuation that runs showSuccessLayoutCallback
                // with whatever code it is given, and the dialog, so it can verify the code first
                // and dismiss or continue as it chooses.
                showSuccessLayoutRunnable.call(code, (ValueCallback2<String>) (code2 -> runSuccessCallback(showSuccessLayoutCallback, code2)), codeDialog);
            }
        } else {
            binding.codeInputLayout.setErrorEnabled(true);
            // The error text comes from the app resources through the App singleton.
            binding.codeInputLayout.setError(App.getInstance().getString(StringRes.codeInvalid));
            if (onError != null) {
                // onError receives the rejected text, which may be empty.
                onError.accept(code);
            }
        }
    }

    private static final void runSuccessCallback(ValueCallback2 showSuccessLayoutCallback, String code) {
        showSuccessLayoutCallback.accept(code);
    }

    private static final boolean onCodeEditorAction(CodeAppliedBinding binding, TextView v, int actionId, KeyEvent event) {
        // Any other action falls through to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The Done key acts as a press of next, so it runs the same validation path.
            binding.nextButton.callOnClick();
            return true;
        } else {
            return false;
        }
    }

    private static final void dismissOnButton(ContentDialog codeDialog, Runnable closeRunnable, View v) {
        codeDialog.dismiss();
        if (closeRunnable != null) {
            closeRunnable.run();
        }
    }

    /**
     * The title view is hidden when the title is empty, but all four texts are still written every
     * time. The description receives the code, which is null on the first call from show and the
     * entered code after success, so implementations must accept null.
     */
    private final void bindTexts(
            String code,
            TextView textView,
            TextView successTitleTextView,
            TextView successDescTextView,
            TextView successButton,
            CodeDialogTexts dialogTextsListener) {

        if (TextHelper.isEmpty2(dialogTextsListener.title())) {
            ViewExtensionsKt.hide(textView);
        } else {
            ViewExtensionsKt.show(textView);
        }
        textView.setText(dialogTextsListener.title());
        successTitleTextView.setText(dialogTextsListener.successTitle());
        successDescTextView.setText(dialogTextsListener.description(code));
        successButton.setText(dialogTextsListener.successButtonText());
    }
}
