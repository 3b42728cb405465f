/*
 * Display contract for the confirmation screen: progress, error, success and denied states, the
 * info text, the allow button and the final result.
 */
package auth.restore.confirm;

import com.vk.auth.base.AuthView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ConfirmationView extends AuthView {
    void showProgress();

    void showError();

    void showSuccess();

    void showDenied();

    /**
     * All three strings are non-null, and each value goes into its matching title, subtitle or
     * details slot.
     */
    void showConfirmationInfo(@NotNull String title, @NotNull String subtitle, @NotNull String details);

    void hideContent();

    void showAllowButton();

    void hideAllowButton();

    void showInfoItems(@NotNull List<InfoItem> infoItems);

    void showResult(@NotNull ConfirmationResult confirmationResult);
}
