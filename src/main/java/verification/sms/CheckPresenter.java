package verification.sms;

import com.vk.auth.verification.base.CheckContract;

/**
 * Binds the code-check contract to the SMS screen's CheckView.
 */
public interface CheckPresenter extends CheckContract<CheckView> {
}
