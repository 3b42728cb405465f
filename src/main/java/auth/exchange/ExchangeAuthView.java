/*
 * Screen contract for the account presenter: it shows the user list with a selected index, adds
 * users as profile info arrives, and shows or hides a loading state around the feature check.
 */
package auth.exchange;

import com.vk.auth.base.AuthViewWithDialogs;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public interface ExchangeAuthView extends AuthViewWithDialogs {
    final class DefaultImpls {
        public static void validateLogin(ExchangeAuthView exchangeAuthView, String login, String message) {
            Intrinsics.checkNotNullParameter(login, "login");
        }
    }

    /**
     * The default login hint only checks that login is non-null and shows nothing.
     */
    @Override
    default void showLoginHint(String login, String hint) {
        DefaultImpls.validateLogin(this, login, hint);
    }

    void addUser(ExchangeUser exchangeUser);

    void hideFeatureLoading();

    void showFeatureLoading();

    void showUsers(List<ExchangeUser> users, int selectedIndex);
}
