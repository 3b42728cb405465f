/*
 * Groups the checked exceptions the sign-in code uses, each carrying what the next step needs:
 * tokens, sids, credentials, a ban record or an auth answer with its state. Most constructors pass
 * their reference arguments through Intrinsics.checkNotNullParameter, which throws before any
 * field is set. DetailedAuthException holds an AuthAnswer and StatedAuthException adds a
 * VkAuthState, and ExchangeTokenException, IncorrectLoginDataException, InvalidRequestException
 * and NeedValidationException derive from them, so one catch of a base reaches the answer and
 * state. Only ExchangeSilentTokenException is given a message; UnknownException takes a cause, and
 * the rest call super() with neither.
 */
package com.vk.superapp.api.exceptions;

import com.vk.superapp.api.dto.auth.VkAuthCredentials;
import com.vk.superapp.api.states.VkAuthState;
import com.vk.superapp.core.api.models.BanInfo;
import com.vk.superapp.core.api.models.SignUpField;
import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import signup.AuthAnswer;

/** The sign-in errors the SDK reports, one nested class each. */
public final class AuthExceptions {

    /**
     * The private constructor keeps other classes from creating the holder, which has no state of
     * its own.
     */
    private AuthExceptions() {
    }

    /**
     * Carries the ban record; a null banInfo makes the check throw before the field is set.
     */
    public static final class BannedUserException extends Exception {
        private final BanInfo banInfo;

        public BannedUserException(BanInfo banInfo) {
            super();
            Intrinsics.checkNotNullParameter(banInfo, "banInfo");
            this.banInfo = banInfo;
        }

        public final BanInfo getBanInfo() {
            return banInfo;
        }
    }

    /**
     * Carries an access token and, optionally, the credentials: only the token is checked, so
     * getCredentials may return null.
     */
    public static final class DeactivatedUserException extends Exception {
        private final String accessToken;
        private final VkAuthCredentials credentials;

        public DeactivatedUserException(String accessToken, VkAuthCredentials credentials) {
            super();
            Intrinsics.checkNotNullParameter(accessToken, "accessToken");
            this.accessToken = accessToken;
            this.credentials = credentials;
        }

        public final String getAccessToken() {
            return accessToken;
        }

        public final VkAuthCredentials getCredentials() {
            return credentials;
        }
    }

    /**
     * Base for exceptions carrying an AuthAnswer; being abstract, it is created only through a
     * subclass.
     */
    public static abstract class DetailedAuthException extends Exception {
        private final AuthAnswer authAnswer;

        /**
         * authAnswer is checked before it is stored, so getAuthAnswer never returns null on a
         * built instance.
         */
        public DetailedAuthException(AuthAnswer authAnswer) {
            super();
            Intrinsics.checkNotNullParameter(authAnswer, "authAnswer");
            this.authAnswer = authAnswer;
        }

        public final AuthAnswer getAuthAnswer() {
            return authAnswer;
        }
    }

    /**
     * The token, domain list, domain and username must be non-null, while the two flags are stored
     * as given. domains is kept as passed, not copied, so later changes to the caller's list show
     * through getDomains.
     */
    public static final class EmailSignUpRequiredException extends Exception {
        private final String accessToken;
        private final List<String> domains;
        private final String domain;
        private final String username;
        private final boolean mailConfirmed;
        private final boolean autoSignUp;

        public EmailSignUpRequiredException(String accessToken, List<String> domains, String domain, String username, boolean mailConfirmed, boolean autoSignUp) {
            super();
            Intrinsics.checkNotNullParameter(accessToken, "accessToken");
            Intrinsics.checkNotNullParameter(domains, "domains");
            Intrinsics.checkNotNullParameter(domain, "domain");
            Intrinsics.checkNotNullParameter(username, "username");
            this.accessToken = accessToken;
            this.domains = domains;
            this.domain = domain;
            this.username = username;
            this.mailConfirmed = mailConfirmed;
            this.autoSignUp = autoSignUp;
        }

        public final String getAccessToken() {
            return accessToken;
        }

        public final boolean getAutoSignUp() {
            return autoSignUp;
        }

        public final String getDomain() {
            return domain;
        }

        public final List<String> getDomains() {
            return domains;
        }

        public final boolean getMailConfirmed() {
            return mailConfirmed;
        }

        public final String getUsername() {
            return username;
        }
    }

    /**
     * Unlike the others it takes a message and a cause, both handed to Exception unchecked; silent
     * is a plain flag stored alongside.
     */
    public static final class ExchangeSilentTokenException extends Exception {
        private final boolean silent;

        public ExchangeSilentTokenException(boolean silent, String message, Throwable cause) {
            super(message, cause);
            this.silent = silent;
        }

        public final boolean isSilent() {
            return silent;
        }
    }

    public static final class ExchangeTokenException extends DetailedAuthException {
        public ExchangeTokenException(AuthAnswer authAnswer) {
            super(authAnswer);
            Intrinsics.checkNotNullParameter(authAnswer, "authAnswer");
        }
    }

    /**
     * The constructor takes state then answer, while StatedAuthException takes answer then state;
     * the super call swaps them back, so callers must pass them in this constructor's order.
     */
    public static final class IncorrectLoginDataException extends StatedAuthException {
        public IncorrectLoginDataException(VkAuthState authState, AuthAnswer authAnswer) {
            super(authAnswer, authState);
            Intrinsics.checkNotNullParameter(authState, "authState");
            Intrinsics.checkNotNullParameter(authAnswer, "authAnswer");
        }
    }

    /**
     * userId is the only String parameter left unchecked, so getUserId may return null; ttl is
     * stored as given with no range check.
     */
    public static final class InstallConfirmationRequiredException extends Exception {
        private final String silentToken;
        private final String silentTokenUuid;
        private final int ttl;
        private final String userId;
        private final String firstName;
        private final String lastName;
        private final String photo50;
        private final String photo100;
        private final String photo200;

        public InstallConfirmationRequiredException(String silentToken, String silentTokenUuid, int ttl, String userId, String firstName, String lastName, String photo50, String photo100, String photo200) {
            super();
            Intrinsics.checkNotNullParameter(silentToken, "silentToken");
            Intrinsics.checkNotNullParameter(silentTokenUuid, "silentTokenUuid");
            Intrinsics.checkNotNullParameter(firstName, "firstName");
            Intrinsics.checkNotNullParameter(lastName, "lastName");
            Intrinsics.checkNotNullParameter(photo50, "photo50");
            Intrinsics.checkNotNullParameter(photo100, "photo100");
            Intrinsics.checkNotNullParameter(photo200, "photo200");
            this.silentToken = silentToken;
            this.silentTokenUuid = silentTokenUuid;
            this.ttl = ttl;
            this.userId = userId;
            this.firstName = firstName;
            this.lastName = lastName;
            this.photo50 = photo50;
            this.photo100 = photo100;
            this.photo200 = photo200;
        }

        public final String getFirstName() {
            return firstName;
        }

        public final String getLastName() {
            return lastName;
        }

        public final String getUserId() {
            return userId;
        }

        public final String getPhoto100() {
            return photo100;
        }

        public final String getPhoto200() {
            return photo200;
        }

        public final String getPhoto50() {
            return photo50;
        }

        public final String getSilentToken() {
            return silentToken;
        }

        public final int getTtl() {
            return ttl;
        }

        public final String getSilentTokenUuid() {
            return silentTokenUuid;
        }
    }

    /**
     * Same state-then-answer order as IncorrectLoginDataException, reordered in the super call.
     */
    public static final class InvalidRequestException extends StatedAuthException {
        public InvalidRequestException(VkAuthState authState, AuthAnswer authAnswer) {
            super(authAnswer, authState);
            Intrinsics.checkNotNullParameter(authState, "authState");
            Intrinsics.checkNotNullParameter(authAnswer, "authAnswer");
        }
    }

    /**
     * Takes answer then state but extends Exception directly, so a catch of DetailedAuthException
     * or StatedAuthException does not see it.
     */
    public static final class NeedCheckSilentTokenException extends Exception {
        private final AuthAnswer authAnswer;
        private final VkAuthState authState;

        public NeedCheckSilentTokenException(AuthAnswer authAnswer, VkAuthState authState) {
            super();
            Intrinsics.checkNotNullParameter(authAnswer, "authAnswer");
            Intrinsics.checkNotNullParameter(authState, "authState");
            this.authAnswer = authAnswer;
            this.authState = authState;
        }

        public final AuthAnswer getAuthAnswer() {
            return authAnswer;
        }

        public final VkAuthState getAuthState() {
            return authState;
        }
    }

    /**
     * Both token strings must be non-null; ttl is stored as given with no range check.
     */
    public static final class NeedJalsaVelException extends Exception {
        private final String silentToken;
        private final String silentTokenUuid;
        private final int ttl;

        public NeedJalsaVelException(String silentToken, String silentTokenUuid, int ttl) {
            super();
            Intrinsics.checkNotNullParameter(silentToken, "silentToken");
            Intrinsics.checkNotNullParameter(silentTokenUuid, "silentTokenUuid");
            this.silentToken = silentToken;
            this.silentTokenUuid = silentTokenUuid;
            this.ttl = ttl;
        }

        public final String getSilentToken() {
            return silentToken;
        }

        public final int getTtl() {
            return ttl;
        }

        public final String getSilentTokenUuid() {
            return silentTokenUuid;
        }
    }

    public static final class NeedSignUpException extends Exception {
        private final List<SignUpField> signUpFields;
        private final String sid;
        private final SignUpIncompleteFieldsModel incompleteFields;

        /**
         * The caller may pass a list of any SignUpField subtype.
         */
        public NeedSignUpException(List<? extends SignUpField> signUpFields, String sid, SignUpIncompleteFieldsModel incompleteFields) {
            super();
            Intrinsics.checkNotNullParameter(signUpFields, "signUpFields");
            Intrinsics.checkNotNullParameter(sid, "sid");
            // The unchecked cast only changes the static type; every element is a SignUpField, so
            // reads through getSignUpFields still see SignUpField values. The list is kept as
            // passed, not copied.
            this.signUpFields = (List<SignUpField>) signUpFields;
            this.sid = sid;
            // incompleteFields is not checked and may be null.
            this.incompleteFields = incompleteFields;
        }

        public final String getSid() {
            return sid;
        }

        public final List<SignUpField> getSignUpFields() {
            return signUpFields;
        }

        public final SignUpIncompleteFieldsModel getIncompleteFields() {
            return incompleteFields;
        }
    }

    /**
     * Same state-then-answer order as IncorrectLoginDataException, reordered in the super call.
     */
    public static final class NeedValidationException extends StatedAuthException {
        public NeedValidationException(VkAuthState authState, AuthAnswer authAnswer) {
            super(authAnswer, authState);
            Intrinsics.checkNotNullParameter(authState, "authState");
            Intrinsics.checkNotNullParameter(authAnswer, "authAnswer");
        }
    }

    /**
     * The sign-in gave only a partial access token: the token has to be extended before the session
     * can be used (JalsaVelFlow then runs the extension and restarts the login).
     */
    public static final class PartialTokenException extends Exception {

        public PartialTokenException() {
            super();
        }
    }

    public static final class PasswordValidationRequiredException extends Exception {
        private final String sid;

        /**
         * sid is the only value carried and must be non-null.
         */
        public PasswordValidationRequiredException(String sid) {
            super();
            Intrinsics.checkNotNullParameter(sid, "sid");
            this.sid = sid;
        }

        public final String getSid() {
            return sid;
        }
    }

    public static final class PhoneValidationRequiredException extends Exception {
        private final VkAuthState authState;
        private final String sid;
        private final String phone;
        private final boolean canResend;
        private final AuthAnswer.ValidationType validationType;

        /**
         * authState, sid and phone must be non-null; validationType is unchecked and may be null,
         * and canResend is a plain flag.
         */
        public PhoneValidationRequiredException(VkAuthState authState, String sid, String phone, boolean canResend, AuthAnswer.ValidationType validationType) {
            super();
            Intrinsics.checkNotNullParameter(authState, "authState");
            Intrinsics.checkNotNullParameter(sid, "sid");
            Intrinsics.checkNotNullParameter(phone, "phone");
            this.authState = authState;
            this.sid = sid;
            this.phone = phone;
            this.canResend = canResend;
            this.validationType = validationType;
        }

        public final VkAuthState getAuthState() {
            return authState;
        }

        public final boolean getCanResend() {
            return canResend;
        }

        public final AuthAnswer.ValidationType getValidationType() {
            return validationType;
        }

        public final String getPhone() {
            return phone;
        }

        public final String getSid() {
            return sid;
        }
    }

    public static abstract class StatedAuthException extends DetailedAuthException {
        private final VkAuthState authState;

        /**
         * The base constructor stores authAnswer first; a null state then throws here, so the
         * half-built exception never reaches the caller.
         */
        public StatedAuthException(AuthAnswer authAnswer, VkAuthState authState) {
            super(authAnswer);
            Intrinsics.checkNotNullParameter(authAnswer, "authAnswer");
            Intrinsics.checkNotNullParameter(authState, "authState");
            this.authState = authState;
        }

        public final VkAuthState getAuthState() {
            return authState;
        }
    }

    /**
     * Wraps any other failure; Throwable takes its message from cause.toString() when the cause is
     * non-null.
     */
    public static final class UnknownException extends Exception {
        public UnknownException(Throwable cause) {
            super(cause);
        }
    }
}
