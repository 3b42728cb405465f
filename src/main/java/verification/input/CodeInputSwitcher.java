/*
 * Keeps a plain EditText and a VkCheckEditText behind one interface and shows only one of them at
 * a time. newActive records which one counts as current, and getCode, setCode and hideKeyboard act
 * only on that one. Watchers, the enabled state and the merged change stream always cover both
 * inputs, while error text goes only to the new input. Calling setActive is what changes
 * visibility; the constructor changes none.
 */
package verification.input;

import android.text.TextWatcher;
import android.widget.EditText;

import app.util.KeyboardUtils;
import app.events.TextChangeData;
import auth.funnel.TextFunnelUtils;
import com.vk.auth.verification.base.ui.VkCheckEditText;
import com.vk.core.extensions.TextViewExtKt;
import com.vk.core.extensions.ViewExtensionsKt;
import org.jetbrains.annotations.NotNull;
import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class CodeInputSwitcher {
    @NotNull
    private final EditText oldInput;

    @NotNull
    private final VkCheckEditText newInput;

    /**
     * Starts false, so code reads and writes go to the old input until setActive(true, …) is
     * called.
     */
    private boolean newActive;

    public CodeInputSwitcher(@NotNull EditText oldEditText, @NotNull VkCheckEditText newEditText) {
        Intrinsics.checkNotNullParameter(oldEditText, "oldEditText");
        Intrinsics.checkNotNullParameter(newEditText, "newEditText");
        this.oldInput = oldEditText;
        this.newInput = newEditText;
    }

    public final void addTextWatcher(@NotNull TextWatcher textWatcher) {
        Intrinsics.checkNotNullParameter(textWatcher, "textWatcher");
        // Attached to both inputs so the watcher fires whichever one is showing. removeTextWatcher
        // detaches it from both.
        this.oldInput.addTextChangedListener(textWatcher);
        this.newInput.addTextWatcher(textWatcher);
    }

    // Uses 0 digits when bit 2 of the mask is set.
    public static void setActiveDefault(CodeInputSwitcher codeInputSwitcher, boolean active, int digitsCount, int mask, Object marker) {
        // Only the digit count changes: active passes through as given and marker is never read.
        // Example: mask 3 gives 0 digits, while mask 1 keeps the given count.
        if ((mask & 2) != 0) {
            digitsCount = 0;
        }
        codeInputSwitcher.setActive(active, digitsCount);
    }

    /**
     * Show only one (old or new) EditText.
     *
     * @param active      True if we need to show new code input.
     * @param digitsCount Count of digits that we use only for new inputs.
     */
    public final void setActive(boolean active, int digitsCount) {
        // This early return also skips setDigitsNumber. Calling again with the same active value
        // but a new digitsCount therefore leaves the digit count unchanged.
        if (active == this.newActive) {
            // no need to do anything
            return;
        }

        // Recorded before the views switch, so getCode and setCode target the newly shown input
        // from here on.
        this.newActive = active;

        if (active) {
            ViewExtensionsKt.hide(this.oldInput);
            ViewExtensionsKt.show(this.newInput);
        } else {
            ViewExtensionsKt.hide(this.newInput);
            ViewExtensionsKt.show(this.oldInput);
        }

        // Applied in both branches, including when switching back to the old input.
        this.newInput.setDigitsNumber(digitsCount);
    }

    public final boolean isNewActive() {
        return this.newActive;
    }

    public final String getCode() {
        // Reads from whichever input is current, not from whichever holds text.
        return this.newActive ? this.newInput.readText() : TextFunnelUtils.getText(this.oldInput);
    }

    public final void removeTextWatcher(@NotNull TextWatcher textWatcher) {
        Intrinsics.checkNotNullParameter(textWatcher, "textWatcher");
        this.oldInput.removeTextChangedListener(textWatcher);
        this.newInput.removeTextWatcher(textWatcher);
    }

    /**
     * Set code into current active input.
     *
     * @param code Code that we want to set.
     */
    public final void setCode(@NotNull String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        if (this.newActive) {
            this.newInput.setText(code);
            // Places the cursor after the last character, so typing continues at the end of the
            // code.
            this.newInput.setSelection(code.length());
        } else {
            this.oldInput.setText(code);
            this.oldInput.setSelection(code.length());
        }
    }

    public final void setEnabled(boolean enabled) {
        this.oldInput.setEnabled(enabled);
        // Enables or disables both inputs, including the hidden one.
        this.newInput.setIsEnabled(enabled);
    }

    public final void setError(@NotNull String errorText) {
        Intrinsics.checkNotNullParameter(errorText, "errorText");
        // Only the new input receives the error text, whichever input is current.
        this.newInput.showError(errorText);
    }

    public final void hideKeyboard() {
        if (this.newActive) {
            // Hides the keyboard through the current input only.
            KeyboardUtils.hideSoftInput(newInput);
        } else {
            KeyboardUtils.hideSoftInput(this.oldInput);
        }
    }

    @NotNull
    public final Observable<TextChangeData> getCodeChanges() {
        // Each call builds a new merged stream that emits changes from both inputs, so subscribers
        // see edits whichever one is visible.
        Observable<TextChangeData> changes = Observable.merge(TextViewExtKt.textChanges(this.oldInput), this.newInput.textChanges());
        Intrinsics.checkNotNullExpressionValue(changes, "merge(\n            oldEd…ChangeEvents(),\n        )");
        return changes;
    }
}
