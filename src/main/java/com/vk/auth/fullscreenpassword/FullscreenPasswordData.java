package com.vk.auth.fullscreenpassword;

/**
 * What the full-screen password screen is opened with: the login (a phone or an e-mail), whether
 * it is a phone, the validation sid, and whether the screen offers "forgot password".
 */
public final class FullscreenPasswordData {
    private final String login;
    private final boolean isPhone;
    private final String sid;
    private final boolean forgotPasswordAvailable;

    public FullscreenPasswordData(String login, boolean isPhone, String sid, boolean forgotPasswordAvailable) {
        this.login = login;
        this.isPhone = isPhone;
        this.sid = sid;
        this.forgotPasswordAvailable = forgotPasswordAvailable;
    }

    public String getLogin() {
        return login;
    }

    public boolean isPhone() {
        return isPhone;
    }

    public String getSid() {
        return sid;
    }

    public boolean isForgotPasswordAvailable() {
        return forgotPasswordAvailable;
    }
}
