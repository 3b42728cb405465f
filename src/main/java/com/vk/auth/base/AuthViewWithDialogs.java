/*
 * Auth view that can also show a login hint and toggle its submit control.
 */
package com.vk.auth.base;

public interface AuthViewWithDialogs
extends AuthView {
    void showLoginHint(String login, String hint);

    void setSubmitEnabled(boolean enabled);
}
