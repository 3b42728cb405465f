/*
 * Fills the three texts of the code-verification header from a CodeState. The constructor looks up
 * the title and both subtitles once and keeps the view's Resources. bindCodeState then sets, for
 * each state type, the texts that state needs and shows or hides the second subtitle. Texts a
 * branch does not set keep what an earlier call put there, and a state outside the seven handled
 * types changes no view.
 */
package app.auth.ui2;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import app.auth.errors.PhoneFormatter;
import app.auth.resources.ArrayIds;
import app.auth.resources.AttrIds;
import app.auth.resources.StringIds;
import app.auth.resources.ViewIds;

import com.vk.auth.verification.base.CodeState;
import com.vk.core.extensions.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CodeStateViewBinder {
	/**
	 * Shown only for SmsWait, passed through PhoneFormatter's middle-dot masking.
	 */
	private final String phoneMask;
	private final Resources resources;
	private final TextView title;
	private final TextView firstSubtitle;
	private final TextView secondSubtitle;

	public CodeStateViewBinder(View view, String phoneMask) {
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(phoneMask, "phoneMask");
		this.phoneMask = phoneMask;
		View findViewById = view.findViewById(ViewIds.title);
		// Fails at construction if the layout lacks any of the three views, rather than later
		// during binding.
		Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.title)");
		this.title = (TextView) findViewById;
		View findViewById2 = view.findViewById(ViewIds.first_subtitle);
		Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.first_subtitle)");
		this.firstSubtitle = (TextView) findViewById2;
		View findViewById3 = view.findViewById(ViewIds.second_subtitle);
		Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.second_subtitle)");
		this.secondSubtitle = (TextView) findViewById3;
		Resources resources = view.getContext().getResources();
		Intrinsics.checkNotNullExpressionValue(resources, "view.context.resources");
		this.resources = resources;
	}

	public final void bindCodeState(CodeState codeState) {
		Intrinsics.checkNotNullParameter(codeState, "codeState");
		if (codeState instanceof CodeState.SmsWait) {
			this.title.setText(StringIds.sms_wait_title);
			this.firstSubtitle.setText(StringIds.sms_wait_subtitle);
			this.secondSubtitle.setText(PhoneFormatter.instance.maskWithMiddleDot(this.phoneMask));
			ViewExtensionsKt.show(this.secondSubtitle);
		} else if (codeState instanceof CodeState.CallResetWithPhoneWait) {
			// The title is not set here, so it keeps the text of the previously bound state.
			this.firstSubtitle.setText(StringIds.call_reset_with_phone_subtitle);
			ViewExtensionsKt.show(this.secondSubtitle);
			// Caller mask shown with spaces instead of dashes and bullets for hidden digits
			this.secondSubtitle.setText(StringsKt.replace(StringsKt.replace(((CodeState.CallResetWithPhoneWait) codeState).getCallerPhoneMask(), '-', ' ', false), 'X', (char) 8226, false));
		} else if (codeState instanceof CodeState.CallResetWait) {
			int maxCalls = ((CodeState.CallResetWait) codeState).getMaxCalls();
			// Only 4, 5 and 6 digits have a text for the title
			String[] digitsCountTexts = this.resources.getStringArray(AttrIds.call_reset_possible_digits);
			// getQuantityString picks the plural form by maxCalls and formats it with the digit
			// text. For example, maxCalls 5 uses digitsCountTexts[1], while 3 or 7 are formatted
			// with an empty string.
			String countText = this.resources.getQuantityString(ArrayIds.call_reset_title, maxCalls, new Object[]{maxCalls != 4 ? maxCalls != 5 ? maxCalls != 6 ? "" : digitsCountTexts[2] : digitsCountTexts[1] : digitsCountTexts[0]});
			Intrinsics.checkNotNullExpressionValue(countText, "resources.getQuantityStr\u2026sCount)\n                )");
			this.title.setText(countText);
			this.firstSubtitle.setText(StringIds.call_reset_subtitle);
			ViewExtensionsKt.hide(this.secondSubtitle);
		} else if (codeState instanceof CodeState.AppWait) {
			this.title.setText(StringIds.app_wait_title);
			this.firstSubtitle.setText(StringIds.app_wait_subtitle);
			ViewExtensionsKt.hide(this.secondSubtitle);
		} else if (codeState instanceof CodeState.VoiceCallWait) {
			this.firstSubtitle.setText(StringIds.voice_call_wait_subtitle);
			ViewExtensionsKt.hide(this.secondSubtitle);
		} else if (codeState instanceof CodeState.EmailWait) {
			// The second subtitle is shown but not filled here, so it displays whatever text an
			// earlier state left in it; the same holds for CheckAccess below.
			this.firstSubtitle.setText(StringIds.email_wait_subtitle);
			ViewExtensionsKt.show(this.secondSubtitle);
		} else if (codeState instanceof CodeState.CheckAccess) {
			this.firstSubtitle.setText(StringIds.check_access_subtitle);
			ViewExtensionsKt.show(this.secondSubtitle);
		}
	}
}
