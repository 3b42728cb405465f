/*
 * Read-write holder for the current UserInfo session and a loading flag.
 */
package app.auth2;

import account.signing.UserInfo;

public interface StoredStateHolder {
    UserInfo getSession();

    boolean isLoading();

    void setLoading(boolean loading);

    void setSession(UserInfo session);
}
