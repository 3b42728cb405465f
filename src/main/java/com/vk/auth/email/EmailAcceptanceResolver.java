/*
 * Picks the Acceptance value for email sign-up data from the exception's mailConfirmed and
 * autoSignUp flags and the locally stored AcceptanceState. INSTANCE is the only instance.
 */
package com.vk.auth.email;

import com.vk.auth.main.AuthRouter;
import com.vk.auth.screendata.VkEmailRequiredData;
import com.vk.superapp.api.exceptions.AuthExceptions;

public final class EmailAcceptanceResolver {

    public static final EmailAcceptanceResolver INSTANCE = new EmailAcceptanceResolver();

    private EmailAcceptanceResolver() {
    }

    public final VkEmailRequiredData.Acceptance resolveAcceptance(AuthExceptions.EmailSignUpRequiredException exception, AuthRouter.AcceptanceState localAcceptance) {
        boolean autoSignUp = exception.getAutoSignUp();

        // With mailConfirmed set, local UNKNOWN or NOT_ACCEPTED gives ACCEPTED if autoSignUp is
        // set, else NOT_ACCEPTED, and local ACCEPTED gives HIDE. Without mailConfirmed, only local
        // NOT_ACCEPTED reaches the autoSignUp check, so UNKNOWN gives HIDE there. A null
        // localAcceptance always ends in HIDE.
        return exception.getMailConfirmed()
                ? (localAcceptance == AuthRouter.AcceptanceState.UNKNOWN || localAcceptance == AuthRouter.AcceptanceState.NOT_ACCEPTED)
                    ? (autoSignUp ? VkEmailRequiredData.Acceptance.ACCEPTED : VkEmailRequiredData.Acceptance.NOT_ACCEPTED)
                    : VkEmailRequiredData.Acceptance.HIDE
                : (localAcceptance == AuthRouter.AcceptanceState.NOT_ACCEPTED)
                    ? (autoSignUp ? VkEmailRequiredData.Acceptance.ACCEPTED : VkEmailRequiredData.Acceptance.NOT_ACCEPTED)
                    : VkEmailRequiredData.Acceptance.HIDE;
    }
}
