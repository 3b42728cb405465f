package app.verification.email;

import com.vk.auth.verification.base.CheckContract;

/**
 * View contract for e-mail checking; adds nothing to CheckContract.
 */
public interface EmailCheckView extends CheckContract<EmailCheckScreen>{

}
