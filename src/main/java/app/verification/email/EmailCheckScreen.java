/*
 * E-mail check screen type; declares nothing beyond VerificationCodeView.
 */
package app.verification.email;

import com.vk.auth.verification.base.VerificationCodeView;

public interface EmailCheckScreen extends VerificationCodeView {

}
