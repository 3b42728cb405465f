/*
 * Names the status outcomes of the mail app's OAuth service and their integer codes; fromCode maps
 * a raw code back to its outcome.
 */
package ru.pelraro.mailapp.service.oauth;

public enum OAuthResultCode {
    RESULT_OK(0),
    NO_ACCOUNTS(-2),
    ACCESS_DENIED(-1),
    REMOTE_ERROR(-3),
    MAIL_APP_ABSENT(-4),
    UNSUPPORTED_MAIL_APP(-5);

    private int mCode;

    OAuthResultCode(int code) {
        mCode = code;
    }

    /**
     * Scans every constant for a matching code, so a code with no constant, for example 7, falls
     * back to REMOTE_ERROR rather than returning null.
     */
    static OAuthResultCode fromCode(int code) {
        for (OAuthResultCode resultCode : OAuthResultCode.values()) {
            if (resultCode.mCode == code) {
                return resultCode;
            }
        }
        return REMOTE_ERROR;
    }

    public int getCode() {
        return mCode;
    }
}
