package app.verification.email;

import com.vk.auth.verification.base.m_2;

/**
 * View contract for e-mail checking; adds nothing to m_2.
 */
public interface EmailCheckView extends m_2<EmailCheckScreen>{

}
