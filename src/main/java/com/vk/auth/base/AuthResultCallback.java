/*
 * Maps a failed auth result to a UI reaction: a(Throwable) tests the error against AuthExceptions
 * subtypes in a fixed order and forwards the fields each one carries to a single protected show*
 * hook. Anything unmatched falls back to showGeneralError. The other callbacks, c and j, are
 * empty, so in this class only the error path does any work. Most hooks receive the unpacked
 * fields, but the last three exception kinds hand over the exception itself.
 */
package com.vk.auth.base;

import signup.AuthAnswer;

import com.vk.auth.api.models.AuthResult;
import com.vk.superapp.api.dto.auth.VkAuthCredentials;
import com.vk.superapp.api.exceptions.AuthExceptions;
import com.vk.superapp.api.states.VkAuthState;
import com.vk.superapp.core.api.models.BanInfo;
import com.vk.superapp.core.api.models.SignUpField;
import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel;

import java.io.IOException;
import java.util.List;

public class AuthResultCallback extends l10.a_2<com.vk.auth.api.models.AuthResult> {

    /**
     * The first matching instanceof branch wins and the rest are skipped. Reordering the branches
     * therefore changes the outcome for any exception that is an instance of more than one listed
     * type.
     */
    @Override
    public void a(Throwable e) {
        if (e instanceof AuthExceptions.BannedUserException) {
            showBanned(((AuthExceptions.BannedUserException) e).getBanInfo());
        } else if (e instanceof AuthExceptions.NeedValidationException) {
            AuthExceptions.NeedValidationException ef = (AuthExceptions.NeedValidationException) e;
            // Here the answer comes before the state, while showIncorrectLoginData and
            // showInvalidRequest take the state first, so each override must match its own
            // signature.
            showNeedValidation(ef.getAnswer(), ef.getAuthState());
        } else if (e instanceof AuthExceptions.IncorrectLoginDataException) {
            AuthExceptions.IncorrectLoginDataException ef = (AuthExceptions.IncorrectLoginDataException) e;
            showIncorrectLoginData(ef.getAuthState(), ef.getAnswer());
        } else if (e instanceof AuthExceptions.InvalidRequestException) {
            AuthExceptions.InvalidRequestException ef = (AuthExceptions.InvalidRequestException) e;
            showInvalidRequest(ef.getAuthState(), ef.getAnswer());
        } else if (e instanceof AuthExceptions.ExchangeTokenException) {
            showExchangeTokenError(((AuthExceptions.ExchangeTokenException) e).getAnswer());
        } else if (e instanceof AuthExceptions.NeedSignUpException) {
            AuthExceptions.NeedSignUpException ef = (AuthExceptions.NeedSignUpException) e;
            // The sign-up field list, the sid and the incomplete-fields model are passed through
            // exactly as the exception holds them, with no null or empty checks.
            showNeedSignUp(ef.getSignUpFields(), ef.getSid(), ef.getIncompleteFields());
        } else if (e instanceof AuthExceptions.DeactivatedUserException) {
            AuthExceptions.DeactivatedUserException ef = (AuthExceptions.DeactivatedUserException) e;
            showDeactivated(ef.getAccessToken(), ef.getCredentials());
        } else if (e instanceof AuthExceptions.ExchangeSilentTokenException) {
            // A silent-token exchange failure caused by an IOException gets the generic error. Any
            // other cause, or no cause, shows the exception message, which is null if the
            // exception was built without one.
            if (e.getCause() instanceof IOException) {
                showGeneralError();
            } else {
                showError(e.getMessage());
            }
        } else if (e instanceof AuthExceptions.PhoneValidationRequiredException) {
            showPhoneValidationRequired((AuthExceptions.PhoneValidationRequiredException) e);
        } else if (e instanceof AuthExceptions.InstallConfirmationRequiredException) {
            showInstallConfirmationRequired((AuthExceptions.InstallConfirmationRequiredException) e);
        } else if (e instanceof AuthExceptions.EmailSignUpRequiredException) {
            showEmailSignUpRequired((AuthExceptions.EmailSignUpRequiredException) e);
        } else {
            // Any Throwable outside the listed types ends here, including throwables not defined
            // in AuthExceptions.
            showGeneralError();
        }
    }

    protected void showGeneralError() {
        throw null;
    }

    protected void showBanned(BanInfo it) {
        throw null;
    }

    protected void showNeedValidation(AuthAnswer authAnswer, VkAuthState vkAuthState) {
        throw null;
    }

    protected void showIncorrectLoginData(VkAuthState vkAuthState, AuthAnswer authAnswer) {
        throw null;
    }

    protected void showInvalidRequest(VkAuthState vkAuthState, AuthAnswer authAnswer) {
        throw null;
    }

    protected void showExchangeTokenError(AuthAnswer e) {
        throw null;
    }

    protected void showNeedSignUp(List<? extends SignUpField> list, String str, SignUpIncompleteFieldsModel signUpIncompleteFieldsModel) {
        throw null;
    }

    protected void showDeactivated(String accessToken, VkAuthCredentials credentials) {
        throw null;
    }

    protected void showError(String errorMsg) {
        throw null;
    }

    @Override
    public void j() {
    }

    public void c(AuthResult authResult) {
    }

    protected void showPhoneValidationRequired(AuthExceptions.PhoneValidationRequiredException exception) {
        throw null;
    }

    protected void showInstallConfirmationRequired(AuthExceptions.InstallConfirmationRequiredException exception) {
        throw null;
    }

    protected void showEmailSignUpRequired(AuthExceptions.EmailSignUpRequiredException exception) {
        throw null;
    }
}
