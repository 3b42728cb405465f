/*
 * The type EmailPresenter.bindAction receives; it accepts a SlotStateUtils callback.
 */
package com.vk.auth.email;

public interface EmailCallbackHolder {

    void setCallback(SlotStateUtils callback);
}
