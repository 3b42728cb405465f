package app.superapp.api;

/**
 * Session events the sign-in SDK reports: the account was deactivated or banned, the access token
 * expired, or the user declined phone validation.
 */
public enum AuthEvent {
    USER_DEACTIVATED,
    USER_BANNED,
    AT_EXPIRED,
    PHONE_VALIDATION_DECLINED
}
