package com.vk.stat.sak.scheme;

/**
 * A registration-funnel statistics item. Its event type names what happened on the sign-in
 * screens (an input, a choice, an error) when the funnel tracks it.
 */
public final class TypeRegistrationItem implements com.vk.stat.scheme.TypeAction.SchemeItem {

    /** What happened: the events that the sign-in funnel tracks. */
    public enum EventType {
        ACCESS_TOKEN_PROVIDED,
        AUTH_START,
        AVAILABLE_AUTH_WITHOUT_PASSWORD,
        CHOOSE_ANOTHER_WAY,
        CODE_CALL,
        CODE_SEND,
        COMMON_SERVER_ERROR,
        EMAIL_REG_ALLOWED,
        EMAIL_REG_DENIED,
        ERROR_NUMBER_LINKED,
        ERROR_VK_MAIL_CREATED,
        ERROR_VK_MAIL_LOGIN,
        EXISTING_PHONE_NUMBER,
        INCORRECT_NAME,
        INCORRECT_PASSWORD,
        INCORRECT_PHONE_NUMBER,
        INCORRECT_SMS_CODE,
        INPUT_CODE_INTERACTION,
        INPUT_EMAIL,
        INPUT_NUMBER_INTERACTION,
        INPUT_PHONE,
        NO_USER_ACCOUNT_TAP,
        ONE_TAP_EMPTY_BUTTON_CLICK,
        ONE_TAP_EMPTY_BUTTON_SHOW,
        ONE_TAP_START_BUTTON_CLICK,
        ONE_TAP_START_BUTTON_SHOW,
        ONE_TAP_USER_BUTTON_CLICK,
        ONE_TAP_USER_BUTTON_SHOW,
        OPEN_ACCOUNT,
        PARTIAL_EXPAND_SUCCESS,
        PROCEED_OTHER_COUNTRY_CODE,
        REGISTRATION_EMAIL_NOT_FOUND,
        REGISTRATION_START,
        RESEND_SMS_CODE,
        RESEND_SMS_CODE_FAILED,
        SCREEN_LOADING_FAILED,
        SELECT_AUTH_BY_PASSWORD,
        SELECT_AUTH_BY_PHONE,
        SELECT_COUNTRY,
        SELECT_COUNTRY_DONE,
        SEND_SMS_CODE_FAILED,
        SEX_DETECTED,
        SILENT_AUTH_INFO_OBTAIN_ERROR,
        SMS_CODE_DETECTED,
        SUCCESS_2FA,
        UNIFIED_ACCOUNT_ALL_SERVICES,
        VK_MAIL_CREATED,
        VK_MAIL_SELECTED
    }

    private TypeRegistrationItem() {
    }
}
