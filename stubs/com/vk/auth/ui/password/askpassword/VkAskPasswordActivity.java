// Plain stand-in for the sign-in kit's ask-password screen (the kit is not rebuilt): no screen is shown.
package com.vk.auth.ui.password.askpassword;

import android.content.Context;

public final class VkAskPasswordActivity {

    private VkAskPasswordActivity() {
    }

    /** Opens the password prompt for the data; the result comes from AskPasswordComponent's provider. */
    public static void start(Context context, VkAskPasswordData data) {
    }
}
