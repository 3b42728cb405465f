package app.verification.email;

import com.vk.auth.verification.base.n_2;

/**
 * Screen type for e-mail checking; adds nothing to n_2.
 */
public interface EmailCheckScreen extends n_2 {

}
