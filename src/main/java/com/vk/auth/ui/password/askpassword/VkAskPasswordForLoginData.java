/*
 * Abstract password-request data for a login: a required login, an optional alternate login, a
 * user and an allowSave flag. All are set once in the constructor and exposed through final
 * getters.
 */
package com.vk.auth.ui.password.askpassword;

import kotlin.jvm.internal.Intrinsics;


public abstract class VkAskPasswordForLoginData extends VkAskPasswordData {
    private final String login;
    private final String alternateLogin;
    private final User user;
    private final boolean allowSave;

    public VkAskPasswordForLoginData(String login, String alternateLogin, boolean allowSave, User user) {
        super();

        // Only login is null-checked, so alternateLogin and user may be null and callers must
        // handle that.
        Intrinsics.checkNotNullParameter(login, "login");
        this.login = login;
        this.alternateLogin = alternateLogin;
        this.allowSave = allowSave;
        this.user = user;
    }

    public final String getLogin() {
        return this.login;
    }

    public final String getAlternateLogin() {
        return this.alternateLogin;
    }

    public final User getUser() {
        return this.user;
    }

    public final boolean isAllowSave() {
        return this.allowSave;
    }
}
