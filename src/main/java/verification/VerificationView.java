/*
 * Code-entry view that also receives a success signal once a code is accepted.
 */
package verification;

import com.vk.auth.verification.base.VerificationCodeView;

public interface VerificationView extends VerificationCodeView {
    void onSuccess();
}
