package app.verification.email;

import com.vk.auth.verification.base.CheckContract;

/**
 * View contract for e-mail checking; adds nothing to m_2.
 */
public interface EmailCheckView extends CheckContract<EmailCheckScreen>{

}
