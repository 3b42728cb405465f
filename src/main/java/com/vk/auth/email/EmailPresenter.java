/*
 * Presenter contract for the email screen: loading state, retry, cursor position, a suggestion
 * count and per-position binding through EmailCallbackHolder.
 */
package com.vk.auth.email;

public interface EmailPresenter
        extends com.vk.auth.base.AuthPresenter<EmailScreen> {

    void setLoading(boolean loading);

    void onRetry();

    int getCursorPosition();

    void bindAction(EmailCallbackHolder holder, int position);

    void setCursorPosition(int position);

    int getSuggestsCount();
}
