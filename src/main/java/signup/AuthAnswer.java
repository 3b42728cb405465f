package signup;

import com.vk.dto.common.id.UserId;

/**
 * The sign-in server's answer to an auth request that did not end in a session: the error it
 * reports, and, when the login must be confirmed first, how (the validation type) and for which
 * phone, session and user.
 */
public final class AuthAnswer {

    /** How the server asks the user to confirm the login. */
    public enum ValidationType {
        APP,
        CALL_RESET,
        LIBVERIFY,
        PHONE,
        PHONE_OAUTH,
        SMS,
        URL
    }

    private final String errorType;
    private final String errorMessage;
    private final UserId userId;
    private final String login;
    private final String sid;
    private final String validationSid;
    private final ValidationType type;
    private final String phone;
    private final String phoneMask;
    private final boolean signUp;

    public AuthAnswer(String errorType, String errorMessage, UserId userId, String login, String sid,
                      String validationSid, ValidationType type, String phone, String phoneMask, boolean signUp) {
        this.errorType = errorType;
        this.errorMessage = errorMessage;
        this.userId = userId;
        this.login = login;
        this.sid = sid;
        this.validationSid = validationSid;
        this.type = type;
        this.phone = phone;
        this.phoneMask = phoneMask;
        this.signUp = signUp;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public UserId getUserId() {
        return userId;
    }

    public String getLogin() {
        return login;
    }

    public String getSid() {
        return sid;
    }

    public String getValidationSid() {
        return validationSid;
    }

    public ValidationType getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneMask() {
        return phoneMask;
    }

    /** Whether the confirmation leads to a new account rather than into an existing one. */
    public boolean isSignUp() {
        return signUp;
    }
}
