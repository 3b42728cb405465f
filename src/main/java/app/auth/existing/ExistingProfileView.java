/*
 * Adds showIncorrectLogin to the auth view contract; the presenter calls it after an auth answer.
 */
package app.auth.existing;

import com.vk.auth.base.AuthViewWithDialogs;

public interface ExistingProfileView extends AuthViewWithDialogs {
    void showIncorrectLogin();

    public final class DefaultViewActions {
        public static void applyDefaults(ExistingProfileView profileView) {

        }
    }
}
