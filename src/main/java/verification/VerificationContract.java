/*
 * Binds the generic check contract to VerificationView and adds nothing.
 */
package verification;

import com.vk.auth.verification.base.CheckContract;

public interface VerificationContract extends CheckContract<VerificationView> {
}
