package verification.sms;

import com.vk.auth.verification.base.VerificationCodeView;

/**
 * View of the SMS code-check screen.
 */
public interface CheckView extends VerificationCodeView {
}
