/*
 * Keeps the code field in step with the verification state. A change between two different states
 * empties the field and hides the keyboard, and every state except NotReceive re-activates the
 * input.
 */
package app.auth.ui2;

import com.vk.auth.verification.base.CodeState;

import kotlin.jvm.internal.Intrinsics;

import verification.input.CodeInputSwitcher;

public final class CodeInputController {
	private final CodeInputSwitcher editTextDelegate;
	/**
	 * Null until the first call, so the first state never clears the field.
	 */
	private CodeState lastCodeState;

	public CodeInputController(CodeInputSwitcher editTextDelegate) {
		Intrinsics.checkNotNullParameter(editTextDelegate, "editTextDelegate");
		this.editTextDelegate = editTextDelegate;
	}

	public final void setCodeState(CodeState codeState) {
		Intrinsics.checkNotNullParameter(codeState, "codeState");
		CodeState lastCodeState = this.lastCodeState;
		// A new state clears the typed code, except when the code was not received
		if (lastCodeState != null && !Intrinsics.areEqual(lastCodeState, codeState) && !(codeState instanceof CodeState.NotReceive)) {
			this.editTextDelegate.setCode("");
			this.editTextDelegate.hideKeyboard();
		}
		this.lastCodeState = codeState;
		// NotReceive is stored as the last state but leaves both the field and the input's
		// activity untouched; for example, SmsWait followed by NotReceive clears nothing.
		if (codeState instanceof CodeState.NotReceive) {
			return;
		}
		CodeInputSwitcher.setActiveDefault(this.editTextDelegate, false, 0, 2, null);
	}
}
